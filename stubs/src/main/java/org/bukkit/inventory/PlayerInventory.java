// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

/** Slot 0 is the main hand. */
public class PlayerInventory extends Inventory {
	public PlayerInventory() { super(InventoryType.PLAYER, 36, "Inventory", null); }

	public ItemStack getItemInMainHand() { return getItem(0); }
}
