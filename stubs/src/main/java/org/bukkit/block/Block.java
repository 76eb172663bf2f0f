// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_13_R2.CraftServer;

/** A position in the one world; its type is kept by the server. */
public class Block {
	private final int x, y, z;

	public Block(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

	public Material getType() { return ((CraftServer) Bukkit.getServer()).blocks.getOrDefault(toString(), Material.AIR); }

	public World getWorld() { return ((CraftServer) Bukkit.getServer()).overworld; }

	public Location getLocation() { return new Location(x, y, z); }

	public int getX() { return x; }

	public int getY() { return y; }

	public int getZ() { return z; }

	@Override
	public String toString() { return x + "," + y + "," + z; }
}
