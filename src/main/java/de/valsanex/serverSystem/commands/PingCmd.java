/*
 * Handles /ping. A player who gives no arguments is told their own latency; no permission node is
 * needed.
 */
package de.valsanex.serverSystem.commands;

import de.valsanex.serverSystem.Interfaces.ICommands;
import de.valsanex.serverSystem.ServerSystem;

import java.util.Objects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class PingCmd implements ICommands, CommandExecutor {

    public PingCmd() {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("ping")).setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            if (args.length != 0) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cBitte verwende /ping"));
                return false;
            }
            // getPing reports the server's latency estimate for this player in milliseconds, so
            // "ms" is appended to the number.
            player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &6Dein Ping beträgt: &a" + player.getPing() + "ms"));
            return true;
        }
        return false;
    }
}
