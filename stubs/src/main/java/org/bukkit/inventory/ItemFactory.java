// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemFactory {
	public ItemMeta getItemMeta(Material material) { return new ItemMeta(); }
}
