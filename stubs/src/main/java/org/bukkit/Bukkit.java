// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * getItemFactory builds a new factory on every call, while Bukkit hands back the server's one.
 */
public final class Bukkit {
	private static Server server;

	public static Server getServer() { return server; }

	public static void setServer(Server s) { server = s; }

	public static BukkitScheduler getScheduler() { return server.getScheduler(); }

	public static ItemFactory getItemFactory() { return new ItemFactory(); }

	public static Inventory createInventory(InventoryHolder owner, int size) { return createInventory(owner, size, "Chest"); }

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is dropped and the size is never checked, while Bukkit keeps the holder and
		// wants a multiple of nine.
		return new Inventory(InventoryType.CHEST, size, title, null);
	}
}
