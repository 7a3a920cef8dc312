// Stand-in for the Bukkit API: a task that can schedule and cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitScheduler.Task task;

    public void runTaskLater(JavaPlugin plugin, long delay) {
        task = Bukkit.getServer().getScheduler().runTaskLater(plugin, this, delay);
    }

    public void cancel() {
        // Before any scheduling this throws NullPointerException; Bukkit's cancel throws
        // IllegalStateException.
        task.cancel();
    }
}
