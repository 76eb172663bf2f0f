// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** An item pushed from a source inventory, which is also the initiator, into a destination. */
public class InventoryMoveItemEvent extends Event {
	private final Inventory source, destination;
	private final ItemStack item;

	public InventoryMoveItemEvent(Inventory source, ItemStack item, Inventory destination) {
		this.source = source; this.item = item; this.destination = destination;
	}

	public Inventory getDestination() { return destination; }

	public Inventory getInitiator() { return source; }

	public ItemStack getItem() { return item; }
}
