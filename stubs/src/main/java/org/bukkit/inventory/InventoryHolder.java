// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit.inventory;

public interface InventoryHolder {
}
