// Stand-in for the Bukkit API / a Minecraft server: runs the plug-ins' tasks at 20 ticks a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

import standin.StandInServer;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long tick;

    public static final class Task {
        private final JavaPlugin plugin;
        private final Runnable runnable;
        private final long period;
        private long due;
        private boolean cancelled;

        private Task(JavaPlugin plugin, Runnable runnable, long due, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }

        public void cancel() {
            cancelled = true;
        }
    }

    /** The first run comes after the delay, at the next tick at the earliest, then one each period. */
    public Task runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        // A period of 0 or less runs once here; Bukkit's runTaskTimer repeats a period of 0 every
        // tick.
        Task task = new Task(plugin, runnable, tick + Math.max(delay, 1), period);
        tasks.add(task);
        return task;
    }

    public Task runTaskLater(JavaPlugin plugin, Runnable runnable, long delay) {
        return runTaskTimer(plugin, runnable, delay, 0);
    }

    public void cancelTasks(JavaPlugin plugin) {
        tasks.stream().filter(task -> task.plugin == plugin).forEach(Task::cancel);
    }

    /** Runs the tasks that are due in the next tick. */
    public void tick() {
        tick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (!task.cancelled && task.due <= tick) {
                task.due = tick + task.period;
                task.cancelled = task.period <= 0;
                try {
                    task.runnable.run();
                } catch (Throwable e) {
                    StandInServer.error("A task of " + task.plugin.getName() + " failed", e);
                }
            }
        }
        tasks.removeIf(task -> task.cancelled);
    }
}
