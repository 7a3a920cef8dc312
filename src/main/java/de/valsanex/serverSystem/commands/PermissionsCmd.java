/*
 * Lets a player who gives no arguments list the "permissions" string list from fm's settings data.
 * The settings are reloaded before reading, so edits to the file show up. No permission check
 * guards it, and any arguments or a console sender return false, so Bukkit shows the usage text.
 */
package de.valsanex.serverSystem.commands;

import de.valsanex.serverSystem.Interfaces.ICommands;
import de.valsanex.serverSystem.ServerSystem;

import java.util.List;
import java.util.Objects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class PermissionsCmd implements ICommands, CommandExecutor {
    public PermissionsCmd() {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("permissions")).setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            if (args.length == 0) {
                fm.loadSettingsCFG();
                List<String> list = fm.getSettingsCFG().getStringList("permissions");
                // The list is appended through List.toString, so it appears in square brackets
                // with entries separated by commas.
                player.sendMessage(ServerSystem.translateChat("&6Serversystem Rechte:\n&a" + list));
                return true;
            }
        }
        return false;
    }
}
