/*
 * Handles /ban for players. After the LuckPerms check and the argument checks, it marks the target
 * banned in players.yml and ban.yml, then kicks them if they are online. fm and lp come from
 * ICommands, and every refusal sends a German message and returns false.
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

/**
 * /ban <player> <reason>. Only players known in players.yml can be banned. The join check reads
 * "<name>.isbanned" there, UnbanCmd reads "banned.<uuid>.isbanned" in ban.yml, so both are set.
 */
public class BanCmd implements ICommands, CommandExecutor {

    public BanCmd() {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("ban")).setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            // Checked before the arguments, so a player without "ban" never learns whether the
            // target exists.
            if (!lp.hasPermission(player, "ban")) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cDu hast keine Rechte um &6/ban &czu verwenden"));
                return false;
            }
            if (args.length < 2) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cBitte verwende /ban <player> <reason>"));
                return false;
            }
            fm.loadPlayersCfg();
            // players.yml is reloaded first so the check sees players added since the last read.
            // The key is the name exactly as typed.
            if (!fm.getPlayersCFG().contains(args[0])) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &6Spieler &c" + args[0] + " &6existiert nicht"));
                return false;
            }
            // Looked up by name only to get a UUID for the ban.yml key; the target need not be
            // online.
            OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
            // The +1 skips the space after the name, e.g. "Alex griefing spawn" → "griefing spawn".
            String reason = String.join(" ", args).substring(args[0].length() + 1);

            // Written before the kick, so the flags are already set when the kicked player tries
            // to rejoin.
            fm.setPlayersData(args[0] + ".isbanned", true);
            fm.setPlayersData(args[0] + ".reason", reason);
            fm.setBanData("banned." + target.getUniqueId() + ".isbanned", true);

            // getPlayerExact only matches an online player by full name, so an offline target is
            // just recorded.
            Player online = Bukkit.getPlayerExact(args[0]);
            if (online != null) {
                // Same text as the join check gives a banned player.
                online.kickPlayer(ServerSystem.translateChat("&cDu bist gebannt!\nGrund: &6 " + reason));
            }
            player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &a" + args[0] + " &6wurde gebannt! Grund: &c" + reason));
            return true;
        }
        return false;
    }
}
