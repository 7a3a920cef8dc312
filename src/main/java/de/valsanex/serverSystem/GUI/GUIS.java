package de.valsanex.serverSystem.GUI;

import de.valsanex.serverSystem.FileManager.FileManager;
import de.valsanex.serverSystem.ServerSystem;
import de.valsanex.serverSystem.Utils.LuckPerm;

import java.util.Arrays;
import java.util.Collection;

import net.luckperms.api.model.group.Group;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the plugin's chest menus. Every method overwrites the shared static gui field, and the
 * click handlers compare against that field, so only the menu opened most recently is recognised.
 */
public class GUIS {
    public static Inventory gui;


    LuckPerm lp = new LuckPerm();
    FileManager fm = new FileManager();

    /**
     * Nine-slot menu with three buttons at slots 2, 4 and 6. The click handler tells them apart by
     * material (green wool, barrier, red wool), not by slot or name.
     */
    public void waitmodeGUI(Player player) {
        gui = Bukkit.createInventory(null, 9, "§l§5Wartung");

        ItemStack greenitem = new ItemStack(Material.GREEN_WOOL);
        ItemStack barrieritem = new ItemStack(Material.BARRIER);
        ItemStack reditem = new ItemStack(Material.RED_WOOL);

        ItemMeta greenmeta = greenitem.getItemMeta();
        ItemMeta barrierMeta = barrieritem.getItemMeta();
        ItemMeta redmeta = reditem.getItemMeta();

        // Names are set only when all three metas exist. Otherwise every item keeps its default
        // name.
        if(greenmeta != null && barrierMeta != null && redmeta != null ){
            greenmeta.setDisplayName("§2§lWartung Aktivieren");
            barrierMeta.setDisplayName("§4§lAbbrechen");
            redmeta.setDisplayName("§4§lBeenden");
        }

        greenitem.setItemMeta(greenmeta);
        barrieritem.setItemMeta(barrierMeta);
        reditem.setItemMeta(redmeta);

        gui.setItem(2, greenitem);
        gui.setItem(4, barrieritem);
        gui.setItem(6, reditem);

        player.openInventory(gui);

    }


    /**
     * One paper item per loaded group, in the iteration order of the group collection.
     */
    public void rangGUI(Player player) {
        Collection<Group> groups = lp.luckperms.getGroupManager().getLoadedGroups();
        // Rounds the group count up to whole rows of nine, capped at the 54-slot maximum. For
        // example, 10 groups give ((10-1)/9+1)*9 = 18 and 60 groups give 54. With zero groups,
        // -1/9 truncates to 0, so the size is 9.
        int guiSize = Math.min(((groups.size() - 1) / 9 + 1) * 9, 54);
        int slot = 0;
        gui = Bukkit.createInventory(null, guiSize, "§l§5Ränge");

        for (Group group : groups) {
            // Groups beyond the 54th are not shown.
            if (slot >= guiSize) break;

            ItemStack itemStack = new ItemStack(Material.PAPER);
            ItemMeta itemMeta = itemStack.getItemMeta();
            if (itemMeta != null) {
                itemMeta.setDisplayName(group.getName());
                itemMeta.setLore(Arrays.asList(ServerSystem.translateChat("&6Rang"), ServerSystem.translateChat("&5Existiert")));
                itemStack.setItemMeta(itemMeta);
            }
            gui.setItem(slot, itemStack);
            slot++;
        }

        player.openInventory(gui);
    }

    /**
     * The size comes from the "warpsslot" setting. Bukkit only accepts chest sizes that are a
     * multiple of 9.
     */
    public void warpGUI(Player player) {
        fm.loadWarpsCFG();
        fm.loadSettingsCFG();

        int slot = 0;
        int warpsslot = fm.getSettingsCFG().getInt("warpsslot");
        gui = Bukkit.createInventory(null, warpsslot, "§l§5Warps");

        // With a missing or empty warps file the player gets a message and no menu opens, but gui
        // already points to the new empty inventory.
        if (fm.getWarpsCFG() == null || fm.getWarpsCFG().getKeys(false).isEmpty()) {
            player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix()+" &cWarps GUI ist leer warte bis warps erstellt wurden!"));
            return;
        }

        // Only top-level keys count as warps, shown in the file's key order.
        for (String warp : fm.getWarpsCFG().getKeys(false)) {
            if (slot >= gui.getSize()) break;

            ItemStack itemStack = new ItemStack(Material.ENDER_PEARL);
            ItemMeta itemMeta = itemStack.getItemMeta();
            if (itemMeta != null) {
                // The click handler looks the warp up by this display name, so it must stay the
                // bare key.
                itemMeta.setDisplayName(warp);
                itemMeta.setLore(Arrays.asList(warp, "Teleportieren"));
                itemStack.setItemMeta(itemMeta);
            }
            gui.setItem(slot, itemStack);
            slot++;
        }

        player.openInventory(gui);
    }

    /**
     * Lists the homes of every player in the homes file in one fixed nine-slot menu.
     */
    public void homeGUI(Player player) {
        fm.loadHomesCFG();
        fm.loadSettingsCFG();

        int slot = 0;
        gui = Bukkit.createInventory(null, 9, "§l§5Homes");

        if (fm.getWarpsCFG() == null || fm.getHomesCFG().getKeys(false).isEmpty()) {
            player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cHome GUI ist leer warte bis warps erstellt wurden!"));
            return;
        }


        for (String playername : fm.getHomesCFG().getKeys(false)) {

            // Homes are read from "<player>.homes". Players without that section add nothing.
            ConfigurationSection HomeSection = fm.getHomesCFG().getConfigurationSection(playername + ".homes");
            if (HomeSection != null) {
                for (String homeName : HomeSection.getKeys(false)) {

                    // This break only leaves the inner loop. Once the nine slots are full, each
                    // later player's loop breaks at once.
                    if (slot >= gui.getSize()) break;

                    ItemStack itemStack = new ItemStack(Material.ENDER_PEARL);
                    ItemMeta itemMeta = itemStack.getItemMeta();
                    if (itemMeta != null) {
                        itemMeta.setDisplayName(homeName);
                        itemMeta.setLore(Arrays.asList(homeName, "Teleportieren"));
                        itemStack.setItemMeta(itemMeta);
                    }
                    gui.setItem(slot, itemStack);
                    slot++;
                }
            }
        }

        player.openInventory(gui);
    }


    /**
     * Kits live under the "kits" section. A file without it gets the empty-menu message instead.
     */
    public void kitsGUI(Player player) {
        fm.loadKitsCfg();
        int slot = 0;

        gui = Bukkit.createInventory(null, 9, "§l§5Kits");


        if (fm.getKitsCFG() == null || !fm.getKitsCFG().contains("kits")) {
            player.sendMessage(ServerSystem.translateChat(fm.getServerPrefix() + " &cKits GUI ist leer warte bis Kits erstellt wurden!"));
            return;
        }


        for (String kit : fm.getKitsCFG().getConfigurationSection("kits").getKeys(false)) {

            // Kits beyond the ninth are not shown.
            if (slot >= gui.getSize()) break;

            ItemStack itemStack = new ItemStack(Material.CHEST);
            ItemMeta itemMeta = itemStack.getItemMeta();
            if (itemMeta != null) {
                // The click handler reads the kit from "kits.<display name>", so the name must be
                // the bare key.
                itemMeta.setDisplayName(kit);
                itemMeta.setLore(Arrays.asList("§7Klicke, um das Kit zu beanspruchen!", "§eDieses Kit enthält Items."));
                itemStack.setItemMeta(itemMeta);
            }
            gui.setItem(slot, itemStack);
            slot++;
        }

        player.openInventory(gui);
    }
}
