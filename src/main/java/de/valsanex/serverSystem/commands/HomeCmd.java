/*
 * Handles /home. A player holding "home" (the node /sethome and /delhome also check) who gives no
 * arguments gets the homes GUI opened.
 */
package de.valsanex.serverSystem.commands;

import de.valsanex.serverSystem.GUI.GUIS;
import de.valsanex.serverSystem.Interfaces.ICommands;
import de.valsanex.serverSystem.ServerSystem;

import java.util.Objects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class HomeCmd implements ICommands, CommandExecutor {
    /**
     * One GUIS per command object, shared by every /home call.
     */
    GUIS gui = new GUIS();

    public HomeCmd() {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("home")).setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            if (!lp.hasPermission(player, "home")) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cDu hast keine Rechte um &6/home &czu verwenden"));
                return false;
            }
            if (args.length != 0) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cBitte verwende /home"));
                return false;
            }
            // What the menu offers is decided in GUIS.homeGUI; this class only checks access and
            // arguments.
            gui.homeGUI(player);
            return true;
        }
        return false;
    }
}
