// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST(27), CRAFTING(5), PLAYER(36), HOPPER(5);

	private final int defaultSize;

	InventoryType(int defaultSize) { this.defaultSize = defaultSize; }

	public int getDefaultSize() { return defaultSize; }
}
