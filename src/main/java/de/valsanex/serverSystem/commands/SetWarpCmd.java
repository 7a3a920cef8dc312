/*
 * Handles /setwarp for players with "setwarp". The sender's world, position and view angles are
 * written as six values under the warp name in warps.yml.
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
 * /setwarp <name> stores the player's place under "<name>" in warps.yml. An existing warp of that
 * name is overwritten.
 */
public class SetWarpCmd implements ICommands, CommandExecutor {

    public SetWarpCmd() {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("setwarp")).setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            if (!lp.hasPermission(player, "setwarp")) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cDu hast keine Rechte um &6/setwarp &czu verwenden"));
                return false;
            }
            if (args.length != 1) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cBitte verwende /setwarp <name>"));
                return false;
            }
            // Unlike homes, warps are not tied to a player, so any holder of the node may
            // overwrite anyone's warp.
            Location loc = player.getLocation();
            // For example, /setwarp shop writes "shop.worldname", "shop.x" and so on up to
            // "shop.pitch", and DelWarpCmd removes the "shop" section as a whole.
            fm.setWarpsData(args[0] + ".worldname", loc.getWorld().getName());
            fm.setWarpsData(args[0] + ".x", loc.getX());
            fm.setWarpsData(args[0] + ".y", loc.getY());
            fm.setWarpsData(args[0] + ".z", loc.getZ());
            fm.setWarpsData(args[0] + ".yaw", loc.getYaw());
            fm.setWarpsData(args[0] + ".pitch", loc.getPitch());
            player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &6Warp &a" + args[0] + " &6wurde gesetzt"));
            return true;
        }
        return false;
    }
}
