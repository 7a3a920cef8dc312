/*
 * Accepts the pending teleport request stored for the sending player in TpaCmd.tpaRequest and
 * moves the requester to the accepting player. The map is read by receiver UUID to find the
 * requester's UUID. The entry is removed on both the stale-requester path and the success path, so
 * each request can be used once.
 */
package de.valsanex.serverSystem.commands;

import de.valsanex.serverSystem.Interfaces.ICommands;
import de.valsanex.serverSystem.ServerSystem;

import java.util.Objects;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class TpacceptCmd implements ICommands, CommandExecutor {

    public TpacceptCmd() {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("tpaccept")).setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            // Up to one argument is allowed, but it is never read, so it cannot choose among
            // requesters.
            if (args.length <= 1) {

                if (!TpaCmd.tpaRequest.containsKey(player.getUniqueId())) {
                    // This reply already uses the § colour sign and skips both translateChat and
                    // the server prefix.
                    player.sendMessage("§cEs gibt keine offenen Teleport-Anfragen!");
                    return true;
                }
                UUID requesterID = TpaCmd.tpaRequest.get(player.getUniqueId());
                Player requester = Bukkit.getPlayer(requesterID);

                // Bukkit.getPlayer by UUID returns null for offline players, so a requester who
                // logged out ends up here and the stale entry is cleared.
                if (requester == null || !requester.isOnline()) {
                    // The requester is offline or not found
                    player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cDer Spieler, der die Anfrage gesendet hat, ist nicht mehr online!"));
                    TpaCmd.tpaRequest.remove(player.getUniqueId());
                    return true;
                }

                // Teleport the requester to the player who accepted the request
                requester.teleport(player.getLocation());

                // Notify both players
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &6Du hast die Teleport-Anfrage von &a" + requester.getName() + " &6akzeptiert!"));
                requester.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &a" + player.getName() + " &6hat deine Anfrage akzeptiert!"));

                // Remove the caller from the tpaRequest map
                TpaCmd.tpaRequest.remove(player.getUniqueId());
                return true;
            } else {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cBitte verwende /tpaccept"));
            }
        }
        return false;
    }
}
