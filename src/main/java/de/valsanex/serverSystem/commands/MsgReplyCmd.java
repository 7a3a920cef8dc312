/*
 * Handles /r for players. It looks up the sender's last partner by UUID, checks they are still
 * online and passes the text to MsgCmd.send.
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

/**
 * /r <text> answers the last partner in MsgCmd.reply, under the same msgtoggle rule as /msg.
 */
public class MsgReplyCmd implements ICommands, CommandExecutor {

    public MsgReplyCmd() {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("r")).setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            if (args.length == 0) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cBitte verwende /r <text>"));
                return false;
            }
            // null means no message to or from the sender has been delivered yet.
            UUID partner = MsgCmd.reply.get(player.getUniqueId());
            if (partner == null) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cDu hast niemanden, dem du antworten kannst"));
                return false;
            }
            // Bukkit.getPlayer(UUID) gives null once the partner has left, even though the map
            // still names them.
            Player target = Bukkit.getPlayer(partner);
            if (target == null) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cDieser Spieler ist nicht mehr online"));
                return false;
            }
            // Every argument is text here, since the receiver is not typed. For example, "/r ok
            // bye" sends "ok bye".
            MsgCmd.send(player, target, String.join(" ", args));
            return true;
        }
        return false;
    }
}
