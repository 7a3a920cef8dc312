/*
 * Handles /enderchest. A player holding the "enderchest" node who gives no arguments gets their
 * own ender chest opened from anywhere.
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

public class EnderChestCmd implements ICommands, CommandExecutor {

    public EnderChestCmd() {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("enderchest")).setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            if (!lp.hasPermission(player, "enderchest")) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cDu hast keine Rechte um &6/enderchest &czu verwenden"));
                return false;
            }
            // Any argument is refused, so there is no way to name another player's chest.
            if (args.length != 0) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cBitte verwende /enderchest"));
                return false;
            }
            // getEnderChest is the player's live ender chest inventory, so items moved here are
            // the same ones a placed ender chest shows.
            player.openInventory(player.getEnderChest());
            return true;
        }
        return false;
    }
}
