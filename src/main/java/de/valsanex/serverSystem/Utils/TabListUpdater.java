/*
 * Pushes a per-player tab-list header and footer from message.yml on a repeating schedule. One
 * FileManager is kept and reused between runs.
 */
package de.valsanex.serverSystem.Utils;

import de.valsanex.serverSystem.FileManager.FileManager;
import de.valsanex.serverSystem.ServerSystem;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Sets each online player's tab-list header and footer from "TabListHeader" and "TabListFooter"
 * in message.yml. Placeholders are resolved first, then '&' colour codes. onEnable runs it every
 * 20 ticks.
 */
public class TabListUpdater implements Runnable {
    FileManager fm = new FileManager();

    @Override
    public void run() {
        // Reloaded on every run, so edits to message.yml show within a second.
        fm.loadMessageCFG();
        String header = fm.getMessageCFG().getString("TabListHeader");
        String footer = fm.getMessageCFG().getString("TabListFooter");
        for (Player player : Bukkit.getOnlinePlayers()) {
            // Placeholders are resolved per player, since values such as the player's name differ.
            // Resolving them before translateChat also colours any '&' codes a placeholder
            // returns.
            player.setPlayerListHeaderFooter(ServerSystem.translateChat(PlaceholderAPI.setPlaceholders(player, header)),
                    ServerSystem.translateChat(PlaceholderAPI.setPlaceholders(player, footer)));
        }
    }
}
