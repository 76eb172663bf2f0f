// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public abstract class HumanEntity implements CommandSender {
}
