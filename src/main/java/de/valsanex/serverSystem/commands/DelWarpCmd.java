/*
 * Handles /delwarp for players with the "delwarp" node. The warp named by the one argument is
 * looked up as a top-level key of warps.yml, where SetWarpCmd stores it, and is removed.
 */
package de.valsanex.serverSystem.commands;

import de.valsanex.serverSystem.Interfaces.ICommands;
import de.valsanex.serverSystem.ServerSystem;

import java.util.Objects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class DelWarpCmd implements ICommands, CommandExecutor {

    public DelWarpCmd() {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("delwarp")).setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            if (!lp.hasPermission(player, "delwarp")) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cDu hast keine Rechte um &6/delwarp &czu verwenden"));
                return false;
            }
            if (args.length != 1) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cBitte verwende /delwarp <name>"));
                return false;
            }
            // Reloaded first so the existence check and the removal work on the file's current
            // content.
            fm.loadWarpsCFG();
            // Any top-level key counts. For example, /delwarp shop matches the "shop" section with
            // its six values.
            if (!fm.getWarpsCFG().contains(args[0])) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cWarp &4" + args[0] + " &cexistiert nicht"));
                return false;
            }
            // A null value drops the section with everything under it, so no stale coordinates
            // stay behind.
            fm.setWarpsData(args[0], null);
            player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &6Warp &a" + args[0] + " &6wurde gelöscht"));
            return true;
        }
        return false;
    }
}
