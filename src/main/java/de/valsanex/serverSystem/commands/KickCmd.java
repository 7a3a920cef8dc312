/*
 * Handles /kick for players with the "kick" node. It finds the named online player, removes them
 * from the server with a German reason screen and tells the sender.
 */
package de.valsanex.serverSystem.commands;

import de.valsanex.serverSystem.Interfaces.ICommands;
import de.valsanex.serverSystem.ServerSystem;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * /kick <player> [reason]. Only online players are found; the reason may be left out.
 */
public class KickCmd implements ICommands, CommandExecutor {

    public KickCmd() {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("kick")).setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            if (!lp.hasPermission(player, "kick")) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cDu hast keine Rechte um &6/kick &czu verwenden"));
                return false;
            }
            if (args.length == 0) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cBitte verwende /kick <player> [reason]"));
                return false;
            }
            // getPlayerExact needs the full name of an online player, so a partial name like "Ale"
            // is not found.
            Player target = Bukkit.getPlayerExact(args[0]);
            if (target == null) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cSpieler &4" + args[0] + " &cwurde nicht gefunden"));
                return false;
            }
            // Without the length check, substring would run past the end when only a name is
            // given. For example, "Alex" has length 4 and substring(5) throws, so "/kick Alex"
            // gives an empty reason instead.
            String reason = args.length > 1 ? String.join(" ", args).substring(args[0].length() + 1) : "";

            // Unlike BanCmd, nothing is stored here, so the player can rejoin at once.
            target.kickPlayer(ServerSystem.translateChat("&cDu wurdest gekickt!\nGrund: &6" + reason));
            player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &a" + target.getName() + " &6wurde gekickt! Grund: &c" + reason));
            return true;
        }
        return false;
    }
}
