/*
 * Rejects a pending teleport request for the sending player without moving anyone. It reads
 * TpaCmd.tpaRequest, a shared map keyed by the receiver's UUID that holds the requester's UUID,
 * tells both sides and removes the entry. TpacceptCmd shares the map, so a request denied here, or
 * found stale here, can no longer be accepted there.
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

public class TpaDenyCmd implements ICommands, CommandExecutor {

    public TpaDenyCmd() {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("tpadeny")).setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            // Any argument makes the call invalid; only a bare /tpadeny is handled.
            if (args.length == 0) {
                if (!TpaCmd.tpaRequest.containsKey(player.getUniqueId())) {
                    player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cDu hast keine Tpa-anfrage erhalten!"));
                    return true;
                }
                UUID requesterID = TpaCmd.tpaRequest.get(player.getUniqueId());
                // Bukkit.getPlayer by UUID finds only online players, so a requester who has left
                // gives null here.
                Player requester = Bukkit.getPlayer(requesterID);

                if (requester == null || !requester.isOnline()) {
                    // The requester is offline or not found
                    player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cDer Spieler, der die Anfrage gesendet hat, ist nicht mehr online!"));
                    // The stale entry is dropped too, so a second /tpadeny reports that no request
                    // exists.
                    TpaCmd.tpaRequest.remove(player.getUniqueId());
                    return true;
                }
                requester.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &a" + player.getName() + " &6hat die Tpa anfrage abgelehnt"));
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &6Du hast &a" + requester.getName() + "'s &6tpa anfrage abgelehnt!"));
                // The map holds one requester per receiver key, so removing this key clears the
                // whole pending request.
                TpaCmd.tpaRequest.remove(player.getUniqueId());


            } else {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cBitte verwende /tpadeny"));
            }

        }
        return false;
    }
}
