/*
 * Lets only a player named "ServerAdmin", matched case-insensitively, run /t without arguments to
 * test the lp permission "home". When the permission is granted it opens gui.rangGUI, and the
 * result is reported in chat either way.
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

public class TestCMD implements ICommands, CommandExecutor {
    /**
     * One GUIS instance is created per command object and reused for every call.
     */
    GUIS gui = new GUIS();

    public TestCMD() {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("t")).setExecutor(this);
    }


    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            // Access depends on the player name alone, not on a UUID or a permission.
            if (player.getName().equalsIgnoreCase("ServerAdmin")) {
                if (args.length == 0) {
                    if (lp.hasPermission(player, "home")) {
                        gui.rangGUI(player);
                        player.sendMessage(ServerSystem.translateChat("&6Du &ahast &6die Permission: 'home'"));
                    } else {
                        player.sendMessage(ServerSystem.translateChat("&6Du hast die Permission &cnicht: &6'home'"));

                    }
                }
            }else {
                player.sendMessage(ServerSystem.translateChat("&cDieser command darf nur ServerAdmin ausführen"));
            }
        }
        // Always returns true, so Bukkit never appends the usage text; console senders get no
        // reply at all.
        return true;
    }
}
