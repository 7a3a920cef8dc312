/*
 * Handles /sethome for players with "home". The sender's world, position and view angles become
 * six values in homes.yml, which DelHomeCmd removes together.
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
 * /sethome <name> stores the player's place under "<player>.homes.<name>" in homes.yml. An existing
 * home of that name is overwritten.
 */
public class SetHomesCmd implements ICommands, CommandExecutor {

    public SetHomesCmd() {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("sethome")).setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            if (!lp.hasPermission(player, "home")) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cDu hast keine Rechte um &6/sethome &czu verwenden"));
                return false;
            }
            if (args.length != 1) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cBitte verwende /sethome <name>"));
                return false;
            }
            // The key uses the player's name, not a UUID. For example, Alex running /sethome base
            // writes "Alex.homes.base.x" and its siblings.
            String home = player.getName() + ".homes." + args[0];
            Location loc = player.getLocation();
            // The world is kept by name; it is the only one of the six values that isn't a number.
            fm.setHomesData(home + ".worldname", loc.getWorld().getName());
            fm.setHomesData(home + ".x", loc.getX());
            fm.setHomesData(home + ".y", loc.getY());
            fm.setHomesData(home + ".z", loc.getZ());
            // Yaw and pitch are floats that hold the view direction. Without them the home would
            // keep the position but not the facing.
            fm.setHomesData(home + ".yaw", loc.getYaw());
            fm.setHomesData(home + ".pitch", loc.getPitch());
            player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &6Home &a" + args[0] + " &6wurde gesetzt"));
            return true;
        }
        return false;
    }
}
