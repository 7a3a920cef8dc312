/*
 * Handles /spawn for any player who gives no arguments. It reads the spawn section SetSpawnCmd
 * wrote in settings.yml, rebuilds a Location and teleports the sender there.
 */
package de.valsanex.serverSystem.commands;

import de.valsanex.serverSystem.Interfaces.ICommands;
import de.valsanex.serverSystem.ServerSystem;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * /spawn teleports to the place SetSpawnCmd stored under "spawn" in settings.yml.
 */
public class SpawnCmd implements ICommands, CommandExecutor {

    public SpawnCmd() {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("spawn")).setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            if (args.length != 0) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cBitte verwende /spawn"));
                return false;
            }
            // Reloaded each time so a /setspawn just run takes effect without a restart.
            fm.loadSettingsCFG();
            // Without this check, the reads below would meet only missing keys.
            if (!fm.getSettingsCFG().contains("spawn")) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cEs wurde noch kein Spawn gesetzt"));
                return false;
            }
            String worldname = fm.getSettingsCFG().getString("spawn.worldname");
            double x = fm.getSettingsCFG().getDouble("spawn.x");
            double y = fm.getSettingsCFG().getDouble("spawn.y");
            double z = fm.getSettingsCFG().getDouble("spawn.z");
            // Read as doubles and cast to float, since Location holds yaw and pitch as floats.
            double yaw = fm.getSettingsCFG().getDouble("spawn.yaw");
            double pitch = fm.getSettingsCFG().getDouble("spawn.pitch");
            // The world is looked up by the stored name, so it must be loaded under that same
            // name.
            World world = Bukkit.getWorld(worldname);
            Location loc = new Location(world, x, y, z, (float) yaw, (float) pitch);
            player.teleport(loc);
            player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &6Du wurdest zum Spawn teleportiert!"));
            return true;
        }
        return false;
    }
}
