/*
 * Opens the warp GUI for players who run "/warps" with no arguments and hold the "warps"
 * permission, binding itself as that command's executor when constructed. A missing permission or
 * any extra arguments produce an error message instead.
 */
package de.valsanex.serverSystem.commands;

import de.valsanex.serverSystem.FileManager.FileManager;
import de.valsanex.serverSystem.GUI.GUIS;
import de.valsanex.serverSystem.Interfaces.ICommands;
import de.valsanex.serverSystem.ServerSystem;
import de.valsanex.serverSystem.Utils.LuckPerm;

import java.util.Objects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class WarpCmd implements ICommands, CommandExecutor {
    FileManager fm = new FileManager();
    LuckPerm lp = new LuckPerm();
    GUIS gui = new GUIS();
    public WarpCmd()
    {
        // requireNonNull throws at construction if the plugin has no "warps" command, so the
        // missing entry stops setup at once.
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("warps")).setExecutor(this);
    }
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if(sender instanceof Player player) {
            if (!lp.hasPermission(player, "warps")) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cDu hast keine Rechte um &6/warps &czu verwenden"));
                return false;
            }
            if (args.length == 0) {

               gui.warpGUI(player);
                return true;
            } else {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&c Bitte verwende /warps"));
                return false;
            }
        }
        // Non-player senders, such as the console, get no message and a false result.
        return false;
    }
}
