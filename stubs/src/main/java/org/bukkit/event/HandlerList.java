// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class HandlerList {
	public static void unregisterAll(Plugin plugin) { Bukkit.getServer().getPluginManager().unregister(plugin); }
}
