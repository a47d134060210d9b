// Stand-in for the server API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks on the server's tick counter, 20 ticks a second. */
public class BukkitScheduler {
	private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<Long, List<Runnable>>();
	private long currentTick;

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		long due = currentTick + delay;
		if (!tasks.containsKey(due)) {
			tasks.put(due, new ArrayList<Runnable>());
		}
		tasks.get(due).add(task);
	}

	/** Runs that many ticks, and with each the tasks that fall due. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			while (!tasks.isEmpty() && tasks.firstKey() <= currentTick) {
				for (Runnable task : tasks.pollFirstEntry().getValue()) {
					try {
						task.run();
					} catch (RuntimeException e) {
						Logger.getLogger("Minecraft").log(Level.WARNING, "A scheduled task failed", e);
					}
				}
			}
		}
	}
}
