// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit.command;

public class Command {
	private final String name;
	public final String usage;

	public Command(String name, String usage) { this.name = name; this.usage = usage; }

	public String getName() { return name; }
}
