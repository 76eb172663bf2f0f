// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
	private final int x, y, z;

	public Location(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

	public Block getBlock() { return new Block(x, y, z); }

	public int getBlockX() { return x; }

	public int getBlockY() { return y; }

	public int getBlockZ() { return z; }
}
