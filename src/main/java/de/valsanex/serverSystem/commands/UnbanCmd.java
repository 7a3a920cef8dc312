/*
 * The console and player paths read different sources. The console checks only players data, by
 * name, and changes "<name>.isbanned" only when it is true. The player path decides by ban data
 * keyed by the UUID that Bukkit resolves for the typed name. Both paths set the flags to false
 * rather than removing the keys.
 */
package de.valsanex.serverSystem.commands;

import de.valsanex.serverSystem.Interfaces.ICommands;
import de.valsanex.serverSystem.ServerSystem;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * The console clears "<name>.isbanned" in players data. Players clear it too, together with
 * "banned.<uuid>.isbanned" in ban data.
 */
public class UnbanCmd implements ICommands, CommandExecutor {

    public UnbanCmd() {
        ServerSystem.getInstance().getCommand("unban").setExecutor(this);
    }


    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        // Only a missing name returns here. A console sender then skips the Player branch and ends
        // at false.
        if (sender instanceof ConsoleCommandSender) {
            // Without a name, false makes the server send the usage text.
            if (args.length == 0) return false;
            // A name that is not a top-level section in players data is reported as unknown,
            // whatever the ban data says.
            if (fm.getPlayersCFG().contains(args[0])) {
                // getBoolean yields false for a missing ".isbanned" key, so such a player counts
                // as not banned.
                if (fm.getPlayersCFG().getBoolean(args[0] + ".isbanned")) {

                    fm.setPlayersData(args[0] + ".isbanned", false);
                    Bukkit.getConsoleSender().sendMessage("§6Spieler §c" + args[0] + " §6wurde entbannt");
                } else {
                    Bukkit.getConsoleSender().sendMessage("§6Spieler §c" + args[0] + " §6ist nicht gebannt");
                }
            } else {
                Bukkit.getConsoleSender().sendMessage("§6Spieler §c" + args[0] + " §6exestiert nicht oder falsch eingegeben");
            }


        }
        if (sender instanceof Player player) {
            if (lp.hasPermission(player, "unban")) {
                if (args.length == 0) {
                    player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&c Bitte verwende /unban"));
                    return true;
                }
                // The typed name is turned into an OfflinePlayer so its UUID can index the ban
                // data; the player need not be online.
                OfflinePlayer bplayer = Bukkit.getOfflinePlayer(args[0]);

                // This path decides by the ban data alone, so a player marked banned only in
                // players data is answered as not banned.
                if (!fm.getBanCFG().getBoolean("banned." + bplayer.getUniqueId() + ".isbanned")) {
                    player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&c Dieser Spieler ist nicht gebannt"));
                    return false;
                }


                fm.setBanData("banned." + bplayer.getUniqueId() + ".isbanned", false);
                // Players data is keyed by the name as typed, so its case must match the stored
                // key.
                fm.setPlayersData(args[0] + ".isbanned", false);
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &a" + bplayer.getName() + " &6wurde entbannt!"));
                return true;
            } else {
                player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + "&c Du hast keine Rechte um &6/unban <player> &czu verwenden"));
            }
        }
        return false;
    }
}
