/*
 * Records and reads player warnings through the "warn" command. "/warn read <player>" looks up the
 * stored reason under "<player>.warnreason" in the players config. "/warn <player> <reason>" works
 * only for an online target: it writes the reason and the warning player's name, then tells both
 * players. The players config is reloaded on each call before either path reads or writes it.
 */
package de.valsanex.serverSystem.commands;

import de.valsanex.serverSystem.Interfaces.ICommands;
import de.valsanex.serverSystem.ServerSystem;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class WarnCmd implements ICommands, CommandExecutor {
    public WarnCmd()
    {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("warn")).setExecutor(this);
    }
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if(sender instanceof Player player) {
            // Senders without the "warn" permission are refused without any message.
            if (!lp.hasPermission(player, "warn")) return false;
            fm.loadPlayersCfg();
            // both "read <player>" and "<player> <reason>" need two arguments
            if(args.length < 2)
            {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&c Bitte verwende /warn <reason>"));
                return false;
            }
            if(args[0].equalsIgnoreCase("read"))
            {
                // getOfflinePlayer returns a player for any name, so an unknown name shows up only
                // as a missing stored reason below.
                OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[1]);

                String reason = fm.getPlayersCFG().getString(offlinePlayer.getName() + ".warnreason");
                // For "/warn read Alex" the key read is "Alex.warnreason"; a null or empty value
                // is reported as player not found.
                if (reason == null || reason.isEmpty())
                {
                    player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cSpieler wurde nicht gefunden"));
                    return false;
                } else
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&a" + offlinePlayer.getName() + " &6wurde gewarnt. Grund: &c" + reason));
                return true;
            } else {
                // getPlayerExact matches only an online player with exactly this name, so offline
                // players cannot be warned.
                Player target = Bukkit.getPlayerExact(args[0]);
                // Everything after the name is the reason, so "/warn Alex spam chat" records
                // "spam chat".
                String reason = String.join(" ", args).substring(args[0].length() + 1);
                if(target == null)
                {
                    player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cDieser Spieler ist nicht Online!"));
                    return false;
                }
                // Both entries are keyed by the target's name, so a new warning overwrites the
                // previous reason and warner.
                fm.setPlayersData(target.getName() + ".warnreason", reason);
                fm.setPlayersData(target.getName() + ".warnedfrom", player.getName());
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &6Du hast &c" + target.getName() + " &6gewarnt, Grund: &a" + reason));
                target.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &6Du wurdest von &a" + player.getName() + " &6verwarnt. Grund: &c" + reason));
                return true;
            }
        }
        return false;
    }
}
