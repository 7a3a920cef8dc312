/*
 * Opens a crafting table for a player who holds the workbench node and typed /workbench with no
 * arguments. The constructor binds this instance to the plugin's workbench command and fails with
 * a NullPointerException if plugin.yml lacks it.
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

public class WorkbenchCmd implements ICommands, CommandExecutor {

    public WorkbenchCmd() {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("workbench")).setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            // The node is checked before the arguments, so a player without it gets the refusal
            // even for /workbench x.
            if (!lp.hasPermission(player, "workbench")) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cDu hast keine Rechte um &6/workbench &czu verwenden"));
                return false;
            }
            if (args.length != 0) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cBitte verwende /workbench"));
                return false;
            }
            // No location and force true: a crafting table opens without a block in the world.
            player.openWorkbench(null, true);
            return true;
        }
        // Non-player senders get false and no message.
        return false;
    }
}
