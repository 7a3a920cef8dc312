package de.valsanex.serverSystem.commands;

import de.valsanex.serverSystem.Interfaces.ICommands;
import de.valsanex.serverSystem.ServerSystem;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * /tempban <player> <seconds> <reason>. The second argument is the duration in seconds. The target
 * must be online and is kicked at once.
 */
public class TempBanCmd implements ICommands, CommandExecutor {

    public TempBanCmd() {
        ServerSystem.getInstance().getCommand("tempban").setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            if (lp.hasPermission(player, "tempban")) {
                // Check if the command has at least 3 arguments
                if (args.length < 3) {
                    player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&c Bitte verwende /tempban <player> <time> <reason>"));
                    // Returning true keeps Bukkit from adding its own usage text after this
                    // message.
                    return true;
                }

                // Look up the online player by exact name
                Player bplayer = Bukkit.getPlayerExact(args[0]);
                if (bplayer == null) {
                    player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&c Spieler &4" + args[0] + " &cwurde nicht gefunden"));
                    return true;
                }

                // Stops the sender from banning themselves.
                if (bplayer == player) {
                    player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&c Du kannst dich nicht selbst temporär bannen"));
                    return false;
                }

                long banTimeInSeconds;
                try {
                    // Whole seconds only. Negative values parse too and give an end time that has
                    // already passed.
                    banTimeInSeconds = Long.parseLong(args[1]);
                } catch (NumberFormatException e) {
                    player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&c Ungültige Zeitangabe: " + args[1]));
                    return true;
                }

                // Build the reason from the arguments after the time, e.g. ["Steve","60","spam"] → "spam"
                String reason = String.join(" ", args).substring(args[0].length() + args[1].length() + 2);

                // Calculate the end time for the ban
                long banEndTime = System.currentTimeMillis() + (banTimeInSeconds * 1000);

                // Set the ban data
                fm.setBanData(bplayer.getName() + ".reason", reason);
                // Stored as an absolute end time in epoch milliseconds, e.g. 60 s → now + 60,000.
                // Keys use the player name, unlike the UUID keys UnbanCmd writes. Seconds above
                // Long.MAX_VALUE / 1000 overflow the product.
                fm.setBanData(bplayer.getName() + ".time", banEndTime);
                fm.setBanData(bplayer.getName() + ".istempbanned", true);

                // Kick the player and display the ban message
                bplayer.kickPlayer(ServerSystem.translateChat(
                        "&cDu wurdest gebannt!\nGrund: &c" + reason + "\n&cDauer: &6" + banTimeInSeconds + " &cSekunden"));

                // Notify the player that the ban was successful
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&a Spieler &6" + bplayer.getName() + " &awurde gebannt!"));
                return true;
            } else {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&c Du hast keine Berechtigung für diesen Befehl!"));
            }
        }
        return false;
    }
}
