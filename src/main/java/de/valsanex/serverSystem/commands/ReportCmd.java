/*
 * Lets players who hold the "report" permission through lp either report an online player with a
 * reason or read back the last stored reason for a name. A report tells the reported player,
 * stores the reason in players data under "<name>.reportreason" and broadcasts it to the server.
 * "read <name>" reads that same key. Failure paths return false, so Bukkit adds the usage text
 * after the plugin's own message.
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

public class ReportCmd implements ICommands, CommandExecutor {

    public ReportCmd() {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("report")).setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            if (lp.hasPermission(player, "report")) {

                // An empty argument list is caught first, so args[0] is always present below.
                if (args.length == 0) {
                    player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&c Bitte verwende /report <player> <reason>"));
                    return false;
                }
                // Checked before the report branch, so "read" with a name always means a lookup and
                // is never taken as a player name.
                if (args[0].equalsIgnoreCase("read") && args.length > 1) {
                    // The lookup uses the name as typed, so it must match the stored key exactly,
                    // which is the reported player's getName().
                    String msg = fm.getPlayersCFG().getString(args[1] + ".reportreason");
                    player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &6Spieler &c" + args[1] + " &6wurde Reportet. Grund: &a" + msg));
                    return true;
                }
                if (args.length > 1) {
                    // getPlayerExact needs the full name of an online player, unlike the prefix
                    // matching of Bukkit.getPlayer.
                    Player bplayer = Bukkit.getPlayerExact(args[0]);


                    if (bplayer == null) {
                        player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&c Spieler &4" + args[0] + " &cwurde nicht gefunden"));
                        return false;
                    }


                    // Cuts the name and the space after it from the joined arguments. For example,
                    // ["Steve","griefing","spawn"] joins to "Steve griefing spawn", and
                    // substring(6) leaves "griefing spawn".
                    String reason = String.join(" ", args).substring(args[0].length() + 1);


                    bplayer.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&c Du wurdest reportet:\nGrund: &6" + reason));
                    fm.setPlayersData(bplayer.getName() + ".reportreason", reason);
                    Bukkit.broadcastMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&c " + bplayer.getName() + " &6wurde Reportet! von &a" + player.getName() + ", &6Grund: " + reason));
                    return true;
                } else {
                    player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&c Bitte verwende /report <player> <reason>"));
                    return false;
                }

            }
            // Reached only without the permission, since every path inside the permission block
            // returns.
            player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&c Du hast keine Rechte um &6/report <player> <reason> &czu verwenden"));
        }
        return false;
    }
}
