// Stand-in for the Bukkit API / a Minecraft server: a player, whose messages, teleports, menus, items and
// game-mode changes the server prints.
package org.bukkit.entity;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import standin.LuckPermsStandIn;
import standin.StandInServer;

public class Player extends OfflinePlayer implements CommandSender {
    public boolean online;
    public int ping;
    public Location location;
    public Inventory openInventory;
    /** Ticks spent online, counted by the server. */
    public int playTicks;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final Inventory enderChest = new Inventory(27, "Ender Chest");
    private String tabList;
    private String nameTag;

    public Player(String name, Location location) {
        super(name);
        this.location = location;
    }

    @Override
    public void sendMessage(String... messages) {
        for (String message : messages) {
            StandInServer.print("[" + getName() + "] " + message);
        }
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isOp() {
        return Bukkit.getServer().operators.contains(getName());
    }

    /** Operators hold every node, others the nodes that LuckPerms grants them. */
    public boolean hasPermission(String node) {
        return isOp() || LuckPermsStandIn.grants(getUniqueId(), node);
    }

    public void kickPlayer(String message) {
        if (online) {
            StandInServer.print("[kick] " + getName() + ": " + message);
            online = false;
            openInventory = null;
        }
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        this.location = location;
        StandInServer.print("[teleport] " + getName() + " -> " + location);
    }

    public int getPing() {
        return ping;
    }

    public int getStatistic(Statistic statistic) {
        // The argument is ignored, so every statistic gives playTicks.
        return playTicks;
    }

    public void setGameMode(GameMode mode) {
        // The mode is only printed and not kept, and no game-mode change event is fired as in
        // Bukkit.
        StandInServer.print("[gamemode] " + getName() + ": " + mode);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Inventory getEnderChest() {
        return enderChest;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        StandInServer.print("[inventory] " + getName() + " opened " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                StandInServer.print("[inventory]   " + slot + ": " + inventory.getItem(slot));
            }
        }
    }

    public void openWorkbench(Location location, boolean force) {
        // The location and force are ignored; every call opens a new inventory titled Crafting.
        openInventory(new Inventory(9, "Crafting"));
    }

    public void closeInventory() {
        // Only the field is cleared; Bukkit also fires an InventoryCloseEvent.
        openInventory = null;
    }

    public void setPlayerListHeaderFooter(String header, String footer) {
        String shown = header + " | " + footer;
        if (!shown.equals(tabList)) {
            tabList = shown;
            StandInServer.print("[tablist] " + getName() + ": " + shown);
        }
    }

    /** Shows the name tag that the scoreboard's teams give this player. */
    public void setScoreboard(Scoreboard scoreboard) {
        Team team = scoreboard.getEntryTeam(getName());
        String shown = team == null ? getName() : team.getPrefix() + getName() + " (team " + team.getName() + ")";
        if (!Objects.equals(shown, nameTag)) {
            nameTag = shown;
            StandInServer.print("[nametag] " + getName() + ": " + shown);
        }
    }
}
