/*
 * Handles /msgtoggle for any player. It flips their own setting in players.yml, which MsgCmd.send
 * reads before delivering, and reports the new state.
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

/**
 * /msgtoggle flips "<name>.msgtoggle" in players.yml; true means private messages are off.
 */
public class MsgToggleCmd implements ICommands, CommandExecutor {

    public MsgToggleCmd() {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("msgtoggle")).setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            if (args.length != 0) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cBitte verwende /msgtoggle"));
                return false;
            }
            // Reloaded so the flip starts from the file's value, not one read earlier.
            fm.loadPlayersCfg();
            // A player with no entry reads false, so the first use turns messages off (off = true)
            // and the second turns them on again.
            boolean off = !fm.getPlayersCFG().getBoolean(player.getName() + ".msgtoggle");
            fm.setPlayersData(player.getName() + ".msgtoggle", off);
            if (off) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &6Private Nachrichten sind jetzt &cdeaktiviert"));
            } else {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &6Private Nachrichten sind jetzt &aaktiviert"));
            }
            return true;
        }
        return false;
    }
}
