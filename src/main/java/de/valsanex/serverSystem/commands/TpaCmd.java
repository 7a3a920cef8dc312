/*
 * Handles /tpa <player>. When a player names another online player, it stores the request in the
 * static tpaRequest map under the receiver's UUID and tells both of them. The constructor binds
 * this instance as the executor of the plugin's tpa command, so it needs the plugin instance and a
 * tpa entry in plugin.yml. Because the map is static, every instance and any class that reads it
 * see the same pending requests.
 */
package de.valsanex.serverSystem.commands;

import de.valsanex.serverSystem.Interfaces.ICommands;
import de.valsanex.serverSystem.ServerSystem;

import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * /tpa <player> asks an online player for a teleport; TpacceptCmd and TpaDenyCmd answer it.
 */
public class TpaCmd implements ICommands, CommandExecutor {
    /**
     * Receiver's UUID → requester's UUID. A new request to the same receiver replaces the old one.
     */
    public static HashMap<UUID, UUID> tpaRequest = new HashMap<>();

    public TpaCmd() {
        // getCommand gives null for a command that plugin.yml does not declare, and requireNonNull
        // turns that into a NullPointerException at construction.
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("tpa")).setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        // Console and other non-player senders fall through to false with no message.
        if (sender instanceof Player player) {
            if (args.length != 1) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cBitte verwende /tpa <player>"));
                return false;
            }
            Player target = Bukkit.getPlayerExact(args[0]);
            if (target == null) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cSpieler &4" + args[0] + " &cist nicht online"));
                return false;
            }
            // The check compares UUIDs, and the name lookup ignores case, so typing one's own name
            // in other letter case is caught too.
            if (target.getUniqueId().equals(player.getUniqueId())) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cDu kannst dir selbst keine Tpa-anfrage senden"));
                return false;
            }
            // A later request to the same receiver overwrites the earlier requester, while one
            // requester may stand under several receivers.
            tpaRequest.put(target.getUniqueId(), player.getUniqueId());
            player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &6Tpa-anfrage an &a" + target.getName() + " &6gesendet"));
            target.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &a" + player.getName() + " &6möchte sich zu dir teleportieren. Verwende &a/tpaccept &6oder &c/tpadeny"));
            return true;
        }
        return false;
    }
}
