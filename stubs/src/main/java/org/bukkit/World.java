// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit;

import java.io.PrintStream;

import org.bukkit.inventory.ItemStack;

/** The one world: what drops in it is printed. */
public class World {
	private final PrintStream out;

	public World(PrintStream out) { this.out = out; }

	public void dropItemNaturally(Location location, ItemStack item) { out.println("drop: " + item + " at " + location.getBlock()); }
}
