// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit.plugin;

import java.util.Map;

/** What plugin.yml says. */
public class PluginDescriptionFile {
	public final String name, version, main;
	public final Map<?, ?> commands;

	public PluginDescriptionFile(Map<?, ?> yml) {
		name = (String) yml.get("name");
		version = String.valueOf(yml.get("version"));
		main = (String) yml.get("main");
		commands = (Map<?, ?>) yml.get("commands");
	}

	public String getFullName() { return name + " v" + version; }
}
