// Stand-in for the Bukkit API / a Minecraft server: the server's players, world, plug-ins, scheduler and scoreboards.
package org.bukkit;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
    /** Every player who has joined, by name; those who are on the server now are flagged online. */
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final Set<String> operators = new HashSet<>();
    /**
     * One world only; a default server also loads world_nether and world_the_end.
     */
    public final World world = new World("world");
    public final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }
}
