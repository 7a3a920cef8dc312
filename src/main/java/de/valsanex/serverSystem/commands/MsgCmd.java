/*
 * Private messaging between online players. /msg finds the receiver and hands off to send, which
 * MsgReplyCmd calls too, so both commands share the msgtoggle check, the message format and the
 * reply map. No permission node is checked, so any player may use it.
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
 * /msg <player> <text> sends a private message to an online player. MsgReplyCmd answers through
 * the same send method.
 */
public class MsgCmd implements ICommands, CommandExecutor {
    /**
     * Each player's UUID → the UUID of the last partner, set for both sides of a delivered message.
     */
    public static HashMap<UUID, UUID> reply = new HashMap<>();

    public MsgCmd() {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("msg")).setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            // At least two arguments are needed: a name and one word of text.
            if (args.length < 2) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cBitte verwende /msg <player> <text>"));
                return false;
            }
            Player target = Bukkit.getPlayerExact(args[0]);
            if (target == null) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cSpieler &4" + args[0] + " &cist nicht online"));
                return false;
            }
            // The text is everything after the name and its space. For example, "/msg Alex hi
            // there" sends "hi there".
            send(player, target, String.join(" ", args).substring(args[0].length() + 1));
            return true;
        }
        return false;
    }

    /**
     * Delivers the text unless the receiver's "msgtoggle" in players.yml is true; then only the
     * sender is told.
     */
    public static void send(Player from, Player to, String text) {
        // Reloaded on each message so a /msgtoggle the receiver just ran takes effect.
        fm.loadPlayersCfg();
        // A missing key reads as false, so players who never toggled receive messages. The
        // sender's own setting is not checked.
        if (fm.getPlayersCFG().getBoolean(to.getName() + ".msgtoggle")) {
            from.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &a" + to.getName() + " &chat private Nachrichten deaktiviert"));
            return;
        }
        from.sendMessage(ServerSystem.translateChat("&7[&aDu &7-> &a" + to.getName() + "&7] &f" + text));
        to.sendMessage(ServerSystem.translateChat("&7[&a" + from.getName() + " &7-> &aDir&7] &f" + text));
        // Both sides are recorded: after A writes to B, /r from B reaches A and /r from A reaches
        // B. A refused message changes neither.
        reply.put(to.getUniqueId(), from.getUniqueId());
        reply.put(from.getUniqueId(), to.getUniqueId());
    }
}
