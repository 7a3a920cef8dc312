/*
 * Teleports players for senders who hold the Bukkit permission "tp". One name moves the sender to
 * that player; two names move the first player to the second. Both names are resolved among online
 * players, and each outcome gets a prefixed chat message, including a missing player or a wrong
 * argument count. Console senders get no reply.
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

public class TeleportCmd implements ICommands, CommandExecutor {
    public TeleportCmd() {
        // The executor is bound to the command "tp", so a missing declaration fails right here
        // with a NullPointerException.
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("tp")).setExecutor(this);
    }


    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {

            // Unlike the other commands, this check goes through Bukkit's player.hasPermission
            // rather than lp.
            if (player.hasPermission("tp")) {
                // Wenn nur ein Argument angegeben ist, teleportiere den Sender zu diesem Spieler
                if (args.length == 1) {
                    Player target = Bukkit.getPlayer(args[0]);
                    if (target != null) {
                        // The sender lands at the target's location as it is at this moment; later
                        // movement of the target is not followed.
                        player.teleport(target.getLocation());
                        player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&6Du wurdest Teleportiert zu &a" + target.getName() + "&6!"));
                    } else {
                        player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&cSpieler nicht gefunden!"));
                    }
                }
                // Wenn zwei Argumente angegeben sind, teleportiere den ersten Spieler zum zweiten Spieler
                else if (args.length == 2) {
                    Player target = Bukkit.getPlayer(args[0]);
                    Player destination = Bukkit.getPlayer(args[1]);
                    // Both players must be online. If either lookup fails, nobody is moved and one
                    // shared message is sent.
                    if (target != null && destination != null) {
                        // The sender need not be one of the two named players, so a sender with
                        // the permission can move any player to any other.
                        target.teleport(destination.getLocation());
                        player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&a" + target.getName() + " &6wurde zu &a" + destination.getName() + " &6Teleportiert"));
                    } else {
                        player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&cEiner oder mehrere Spieler nicht Online"));
                    }
                } else {
                    player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&cBenutze &a/tp <spieler> &6oder &a/tp <spieler> <spieler2>"));
                }

            } else {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&cDafür hast du keine Rechte!"));
                return false;
            }
        }
        return false;
    }
}
