/*
 * Handles /note for players who hold the "note" permission through lp, writing or reading one
 * free-text note per player name. A lookup reads the key "<name>.note" from fm.getPlayersCFG() and
 * works for any name stored there. Writing needs the target to be online so that its exact name
 * can be used as the key. Any other sender, or a player without the permission, gets no message
 * and the method returns false.
 */
package de.valsanex.serverSystem.commands;

import de.valsanex.serverSystem.Interfaces.ICommands;
import de.valsanex.serverSystem.ServerSystem;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * /note <player> <text> sets a note on an online player, /note getnote <player> shows it. Registers
 * itself as the executor of "note" when constructed.
 */
public class NoteCmd implements ICommands, CommandExecutor {


    public NoteCmd() {
        // requireNonNull makes construction fail at once if "note" is not declared for the plugin,
        // instead of failing later with a null pointer.
        Objects.requireNonNull(ServerSystem.getInstance().getCommand("note")).setExecutor(this);
    }


    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player player) {
            if (lp.hasPermission(player, "note")) {
                // Checked first, so "getnote" as the first argument always means a lookup.
                if (args.length > 1 && args[0].equals("getnote")) {
                    // contains on the bare name checks that a section for that player exists; the
                    // note inside it may still be absent.
                    if (fm.getPlayersCFG().contains(Objects.requireNonNull(args[1]))) {
                        String note = fm.getPlayersCFG().getString(args[1] + ".note");
                        player.sendMessage(ServerSystem.translateChat("&a" + args[1] + "'s &6Notiz: &3" + note));
                        return true;
                    } else {
                        // There is no return here, so control reaches the final false and Bukkit
                        // also shows the command's usage text.
                        player.sendMessage(ServerSystem.translateChat("&6Spieler §c" + args[1] + " &6exestiert nicht oder falsch eingegeben"));
                    }
                } else if (args.length > 1) {
                    // Bukkit.getPlayer resolves an online player by name, so a partial name can
                    // match too; the stored key then uses target.getName(), not the typed text.
                    Player target = Bukkit.getPlayer(args[0]);
                    StringBuilder builder = new StringBuilder();
                    // Joins every argument after the name with single spaces, e.g.
                    // ["Steve","likes","redstone"] gives "likes redstone ", and trim removes the
                    // trailing space.
                    for (int i = 1; i < args.length; i++) {
                        builder.append(args[i]).append(" ");
                    }
                    String msg = builder.toString().trim();

                    if (target != null) {
                        // Notes are stored under "<player name>.note", the same key layout the
                        // lookup above reads.
                        fm.setPlayersData(target.getName() + ".note", msg);
                        player.sendMessage(ServerSystem.translateChat("&6Notiz an &a" + target.getName() + " &6wurde gesetzt"));
                        return true;
                    } else {
                        // With an offline or unknown target nothing is written, and false lets
                        // Bukkit show the usage text.
                        return false;
                    }
                } else {
                    player.sendMessage(ServerSystem.translateChat("&cBitte verwende /note <playername> <text> oder /note getnote <playername>"));
                }
            }
        }
        return false;
    }
}
