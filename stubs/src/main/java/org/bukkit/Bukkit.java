// Stand-in for the Bukkit API: the static entry to the running stand-in server.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

import standin.StandInServer;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.console;
    }

    public static void broadcastMessage(String message) {
        StandInServer.print("[broadcast] " + message);
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values().stream().filter(Player::isOnline).toList();
    }

    /** Online players only, the name in any case. */
    public static Player getPlayerExact(String name) {
        return getOnlinePlayers().stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public static Player getPlayer(String name) {
        // Exact names only; Bukkit's getPlayer also accepts a name prefix.
        return getPlayerExact(name);
    }

    public static Player getPlayer(UUID id) {
        return getOnlinePlayers().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    /** A player who has joined before, the name in any case, or else a new one of that name. */
    public static OfflinePlayer getOfflinePlayer(String name) {
        return server.players.values().stream().filter(player -> player.getName().equalsIgnoreCase(name))
                .findFirst().map(OfflinePlayer.class::cast).orElseGet(() -> new OfflinePlayer(name));
    }

    public static World getWorld(String name) {
        return server.world.getName().equals(name) ? server.world : null;
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is dropped; Bukkit makes it the inventory's holder.
        return new Inventory(size, title);
    }
}
