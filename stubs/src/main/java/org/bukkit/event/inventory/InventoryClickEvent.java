// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A click on a slot of the view's top inventory, where raw slot and slot are the same. */
public class InventoryClickEvent extends Event {
	private final InventoryView view;
	private final Player who;
	private final int slot;

	public InventoryClickEvent(InventoryView view, Player who, int slot) { this.view = view; this.who = who; this.slot = slot; }

	public HumanEntity getWhoClicked() { return who; }

	public InventoryView getView() { return view; }

	public Inventory getClickedInventory() { return view.getTopInventory(); }

	public int getSlot() { return slot; }

	public int getRawSlot() { return slot; }

	public void setCursor(ItemStack item) { who.cursor = item; }
}
