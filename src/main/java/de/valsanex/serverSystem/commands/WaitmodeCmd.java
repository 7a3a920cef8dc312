/*
 * Handles the "wartung" command for players: it binds itself as that command's executor when
 * constructed, checks the sender's "wartung" permission and opens the waitmode GUI when no
 * arguments are given.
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

public class WaitmodeCmd implements ICommands, CommandExecutor {
    FileManager fm = new FileManager();
    LuckPerm lp = new LuckPerm();
    GUIS gui = new GUIS();
    public WaitmodeCmd() {
        // requireNonNull makes construction throw a NullPointerException if the plugin declares no
        // "wartung" command, instead of failing at setExecutor.
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("wartung")).setExecutor(this);
    }
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            // Settings are reloaded on every call, before the permission check and any message
            // built from the server prefix.
            fm.loadSettingsCFG();
            if (!lp.hasPermission(player,"wartung")) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&c Du hast keine Rechte um /wartung zu verwenden!"));
                return false;
            }
            // With arguments nothing is sent; non-player senders also fall through to the final
            // return.
            if (args.length == 0) {
                gui.waitmodeGUI(player);
            }
        }
        return false;
    }
}
