// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit;

public enum Material {
	AIR, CHEST, GREEN_WOOL, RED_WOOL, STONE, DIRT, DIAMOND, PAPER, BOOK, COMPASS, CLOCK, DIAMOND_SWORD(1), BOW(1);

	private final int maxStackSize;

	Material() { this(64); }

	Material(int maxStackSize) { this.maxStackSize = maxStackSize; }

	public int getMaxStackSize() { return maxStackSize; }

	/** The material of that name, or null. */
	public static Material getMaterial(String name) {
		for (Material m : values())
			if (m.name().equals(name)) return m;
		return null;
	}
}
