/*
 * Handles /setspawn for players with "setspawn". The sender's current world, position and view
 * angles are written to settings.yml, where SpawnCmd reads them.
 */
package de.valsanex.serverSystem.commands;

import de.valsanex.serverSystem.Interfaces.ICommands;
import de.valsanex.serverSystem.ServerSystem;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * /setspawn stores the player's place under "spawn" in settings.yml, replacing the one before.
 */
public class SetSpawnCmd implements ICommands, CommandExecutor {

    public SetSpawnCmd() {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("setspawn")).setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            if (!lp.hasPermission(player, "setspawn")) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cDu hast keine Rechte um &6/setspawn &czu verwenden"));
                return false;
            }
            // Any argument is refused, so the spawn is always the sender's own place.
            if (args.length != 0) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cBitte verwende /setspawn"));
                return false;
            }
            Location loc = player.getLocation();
            // The keys must match what SpawnCmd reads: it checks that "spawn" exists, then reads
            // worldname, x, y, z, yaw and pitch under it. Renaming one here leaves SpawnCmd
            // reading the default 0 for that value.
            fm.setSettingsData("spawn.worldname", loc.getWorld().getName());
            fm.setSettingsData("spawn.x", loc.getX());
            fm.setSettingsData("spawn.y", loc.getY());
            fm.setSettingsData("spawn.z", loc.getZ());
            fm.setSettingsData("spawn.yaw", loc.getYaw());
            fm.setSettingsData("spawn.pitch", loc.getPitch());
            player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &6Der Spawn wurde gesetzt"));
            return true;
        }
        return false;
    }
}
