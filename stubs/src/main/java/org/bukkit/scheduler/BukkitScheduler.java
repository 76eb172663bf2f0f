// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** A delayed task runs at the next tick. */
public class BukkitScheduler {
	private List<Runnable> tasks = new ArrayList<Runnable>();

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
		tasks.add(task);
		return tasks.size();
	}

	public void tick() {
		List<Runnable> now = tasks;
		tasks = new ArrayList<Runnable>();
		for (Runnable task : now)
			try {
				task.run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
	}
}
