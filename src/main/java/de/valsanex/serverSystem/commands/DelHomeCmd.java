/*
 * Handles /delhome for players. It checks the shared "home" node and a single argument, confirms
 * the home exists in homes.yml, then removes it. The homes are the ones SetHomesCmd writes.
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
 * /delhome <name> removes one of the player's own homes.
 */
public class DelHomeCmd implements ICommands, CommandExecutor {

    public DelHomeCmd() {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("delhome")).setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            if (!lp.hasPermission(player, "home")) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cDu hast keine Rechte um &6/delhome &czu verwenden"));
                return false;
            }
            if (args.length != 1) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cBitte verwende /delhome <name>"));
                return false;
            }
            // Homes live under the player's own name, so one player can't reach another's homes.
            // For example, Alex running /delhome base targets "Alex.homes.base".
            String home = player.getName() + ".homes." + args[0];
            // Reloaded before the check so a home set a moment ago by /sethome is found.
            fm.loadHomesCFG();
            if (!fm.getHomesCFG().contains(home)) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cHome &4" + args[0] + " &cexistiert nicht"));
                return false;
            }
            // In a Bukkit configuration, setting the path to null removes the whole section with
            // its world, coordinates and angles.
            fm.setHomesData(home, null);
            player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &6Home &a" + args[0] + " &6wurde gelöscht"));
            return true;
        }
        return false;
    }
}
