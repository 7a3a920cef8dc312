/*
 * Handles /kit. A player holding "kit" who gives no arguments gets the kits GUI from GUIS, which
 * handles everything about the kits.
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

public class KitCmd implements ICommands, CommandExecutor {
    /**
     * Created once with the command and reused for each call.
     */
    GUIS gui = new GUIS();

    public KitCmd() {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("kit")).setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            if (!lp.hasPermission(player, "kit")) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cDu hast keine Rechte um &6/kit &czu verwenden"));
                return false;
            }
            // Any argument is refused, so kits can't be picked by name from the command line.
            if (args.length != 0) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cBitte verwende /kit"));
                return false;
            }
            // The sender is handed over as the one whose menu opens and who makes the choice.
            gui.kitsGUI(player);
            return true;
        }
        return false;
    }
}
