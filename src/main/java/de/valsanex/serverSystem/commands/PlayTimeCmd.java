/*
 * Reports play time for players who hold the "playtime" permission through lp. With exactly one
 * argument it reports on that online player, otherwise on the sender. Both branches turn the
 * PLAY_ONE_MINUTE statistic into an hours-and-minutes string the same way and start the reply with
 * fm.getServerPrefix().
 */
package de.valsanex.serverSystem.commands;

import de.valsanex.serverSystem.Interfaces.ICommands;
import de.valsanex.serverSystem.ServerSystem;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Statistic;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class PlayTimeCmd implements ICommands, CommandExecutor {

    public PlayTimeCmd() {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("playtime")).setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            if (lp.hasPermission(player, "playtime")) {
                // Zero arguments, or two and more, all fall to the else branch and show the
                // sender's own time.
                if (args.length == 1) {
                    Player target = Bukkit.getPlayer(args[0]);
                    if (target != null) {
                        // PLAY_ONE_MINUTE counts ticks at 20 per second. For example, 90000 ticks
                        // are 4500 s, which gives 1 hour and (4500 % 3600) / 60 = 15 minutes,
                        // shown as "01h:15min".
                        long ticks = target.getStatistic(Statistic.PLAY_ONE_MINUTE);
                        long rawseconds = ticks / 20;
                        long hours = rawseconds / 3600;
                        long minutes = (rawseconds % 3600) / 60;
                        // %02d pads to two digits but does not cap them, so 150 hours print as
                        // "150h"; leftover seconds are dropped.
                        String timeFormatted = String.format("%02dh:%02dmin", hours, minutes);
                        player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " §6Spielzeit von : §c" + target.getName() + "\n§6beträgt: §a" + timeFormatted));
                        return true;
                    } else {
                        player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " §cDieser Spieler ist nicht Online!"));
                        // Returning false also makes Bukkit send the usage text after the offline
                        // notice.
                        return false;
                    }
                }else {
                    long ticks = player.getStatistic(Statistic.PLAY_ONE_MINUTE);
                    long rawseconds = ticks / 20;
                    long hours = rawseconds / 3600;
                    long minutes = (rawseconds % 3600) / 60;
                    String timeFormatted = String.format("%02dh:%02dmin", hours, minutes);
                    player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " §6Deine Spielzeit beträgt: §a" + timeFormatted));
                    return true;
                }
            } else {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "§cDu hast keine Rechte um den wartungsmodus zu verwenden!"));
                return false;
            }
        }
        return false;
    }
}
