/*
 * Handles /gm for players with the "gamemode" node. One numeric argument picks the sender's own
 * game mode, and anything else gets the usage line.
 */
package de.valsanex.serverSystem.commands;

import de.valsanex.serverSystem.Interfaces.ICommands;
import de.valsanex.serverSystem.ServerSystem;

import java.util.Objects;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * /gm <0-3>: 0 survival, 1 creative, 2 adventure, 3 spectator.
 */
public class GamemodeCmd implements ICommands, CommandExecutor {

    public GamemodeCmd() {
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("gm")).setExecutor(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            if (!lp.hasPermission(player, "gamemode")) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cDu hast keine Rechte um &6/gm &czu verwenden"));
                return false;
            }
            // A wrong argument count maps to "", so the default branch covers it along with
            // unknown values. "/gm 1" gives CREATIVE, while "/gm creative" and "/gm 1 2" both end
            // as null.
            GameMode mode = switch (args.length == 1 ? args[0] : "") {
                case "0" -> GameMode.SURVIVAL;
                case "1" -> GameMode.CREATIVE;
                case "2" -> GameMode.ADVENTURE;
                case "3" -> GameMode.SPECTATOR;
                default -> null;
            };
            if (mode == null) {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cBitte verwende /gm <0-3>"));
                return false;
            }
            player.setGameMode(mode);
            // name() gives the enum constant, for example SPECTATOR for "/gm 3", not a translated
            // word.
            player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &6Dein Spielmodus ist jetzt &a" + mode.name()));
            return true;
        }
        return false;
    }
}
