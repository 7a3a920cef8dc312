package de.valsanex.serverSystem.Listener;

import de.valsanex.serverSystem.GUI.GUIS;
import de.valsanex.serverSystem.Interfaces.ICommands;
import de.valsanex.serverSystem.ServerSystem;
import de.valsanex.serverSystem.Utils.NameTags;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Handles join, chat, quit and menu clicks. Menu clicks are recognised by comparing with the
 * shared GUIS.gui, and by the menu title everywhere but in the kits handler, which every menu click
 * reaches. Each handler acts only on its own material.
 */
public class PluginListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // The ban and settings files are reloaded from disk before the checks below.
        ICommands.fm.loadBanCFG();
        ICommands.fm.loadSettingsCFG();

        // A permanent ban kicks the player, but the method keeps running and the later steps still
        // execute.
        if (ICommands.fm.getPlayersCFG().getBoolean(player.getName()+".isbanned")) {
            String reason = ICommands.fm.getPlayersCFG().getString(player.getName()+".reason");
            player.kickPlayer(ServerSystem.translateChat("&cDu bist gebannt!\nGrund: &6 " + reason));
        }

        String msg = ICommands.fm.getMessageCFG().getString("JoinMessage");
        // First join: default entries are created. Keys are player names, so a renamed player
        // counts as new.
        if (!ICommands.fm.getPlayersCFG().contains(player.getName())) {
            ICommands.fm.setPlayersData(player.getName()+".isbanned", false);
            ICommands.fm.setPlayersData(player.getName()+".tempbanned", false);
            ICommands.fm.setPlayersData(player.getName()+".time", 0);
            ICommands.fm.setPlayersData(player.getName()+".msgtoggle", false);
            ICommands.fm.setPlayersData(player.getName()+".waitmodeaccess", false);
            ICommands.fm.setPlayersData(player.getName()+".reason",null);
            ICommands.fm.setPlayersData(player.getName()+".note", null);
        }
        // getBoolean defaults to false, so this greeting shows on the first join. The flag is then
        // set and saved, so it never shows again.
        if(!ICommands.fm.getSettingsCFG().getBoolean("runOneTime")){
            player.sendMessage("§aHi! §6Grüße von Kalvero §5:)\n§6Damit PlaceholderAPI nicht rummeckert\ngebe diese commands ein:\n§a/papi ecloud download Player\n§a/papi ecloud download Luckperms\n§a/papi reload\n§6Ansonsten wünsch ich dir viel spass §a:) \n§6sollten irgendwelche fehler auftauchen melde dich bei\n§5Discord: §aKalvero");
            ICommands.fm.setSettingsData("runOneTime", true);
            ICommands.fm.saveSettingsCFG();
        }
        // In maintenance mode only players whose waitmodeaccess flag is true may stay. The
        // broadcast goes out before the kick.
        if (ICommands.fm.getSettingsCFG().getBoolean("waitmode") && !ICommands.fm.getPlayersCFG().getBoolean(player.getName()+".waitmodeaccess")){
            Bukkit.broadcastMessage(player.getName() + " Wurde vom Server geworfen!.");
            player.kickPlayer(ServerSystem.translateChat("&cDieser Server befindet sich im Wartung's Modus!. Bitte habt geduld."));

        }

        // Temporary bans live in the ban file. "time" holds the end as epoch milliseconds and is
        // cast to Long. Once it has passed, the entry is reset instead of kicking.
        if(ICommands.fm.getBanCFG().getBoolean(player.getName()+".istempbanned")){
            long banEndTime = (Long) ICommands.fm.getBanCFG().get(player.getName()+".time");
            // Division truncates toward zero: 1 500 ms left gives 1 and 999 ms gives 0. An end up
            // to 999 ms in the past also gives 0, so it does not count as expired yet.
            long remainingTime = (banEndTime - System.currentTimeMillis()) / 1000;
            if (remainingTime < 0) {
                ICommands.fm.setBanData(player.getName()+".isbanned", false);
                ICommands.fm.setBanData(player.getName()+".istempbanned", false);
                ICommands.fm.setBanData(player.getName()+".reason", null);
                ICommands.fm.setBanData(player.getName()+".time", 0);
            } else {
                String reason = ICommands.fm.getBanCFG().getString(player.getName()+".reason");
                player.kickPlayer(ServerSystem.translateChat("&cDu bist noch gebannt!\nGrund: &6 " + reason + "\nVerbliebende Zeit: &6" + remainingTime + " Sekunden"));
            }
        }
        assert msg != null;
        NameTags.setNameTag(player);
        // Placeholders are resolved first, then & colour codes.
        event.setJoinMessage(ChatColor.translateAlternateColorCodes('&', PlaceholderAPI.setPlaceholders(player, msg)));
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        String message = event.getMessage();
        // Platzhalter nur im Präfix auflösen; '%' im Text für das Format maskieren
        String formatMessage = PlaceholderAPI.setPlaceholders(player, "%luckperms_prefix% &9\u00B0 &f" + player.getName() + " &9-> &f") + message.replace("%", "%%");
        // Bukkit uses the format as a format string with player and message as arguments. It has
        // no %s slots, so the chat line is exactly this text.
        event.setFormat(ServerSystem.translateChat(formatMessage));
    }

    @EventHandler
    public void onWaitmodeInvClick(InventoryClickEvent event){
        // Checks the title as well, because the other menus also share GUIS.gui.
        if(event.getClickedInventory() != null && event.getClickedInventory().equals(GUIS.gui)
                && "§l§5Wartung".equals(event.getView().getTitle())){
            // Cancelled before any further checks, so no item can be taken out of the menu.
            event.setCancelled(true);
            ItemStack clickedItem = event.getCurrentItem();

            if(clickedItem != null) {
                Player player = (Player) event.getWhoClicked();
                if(clickedItem.getType().equals(Material.GREEN_WOOL)){
                    player.closeInventory();
                    ICommands.fm.loadSettingsCFG();
                    // Activation kicks every online non-operator and then sets the flag. Operators
                    // stay online.
                    if(!ICommands.fm.getSettingsCFG().getBoolean("waitmode")){
                        for (Player otherPlayer : Bukkit.getOnlinePlayers()) {
                            if (!otherPlayer.isOp()) {
                                // Spieler ohne OP werden mit Hinweis auf die Wartung gekickt
                                otherPlayer.kickPlayer(ServerSystem.translateChat(ICommands.fm.getServerPrefix()+" §6WartungModus Aktiviert \n §cSchaue später wieder vorbei :)"));
                            }
                        }
                        ICommands.fm.setSettingsData("waitmode", true);
                    }else{
                        player.sendMessage("§cWartung ist bereits aktiv");
                    }

                }else if(clickedItem.getType().equals(Material.RED_WOOL)){
                    player.closeInventory();
                    ICommands.fm.loadSettingsCFG();
                    // The flag is cleared only if it is set, but the message is sent either way.
                    if(ICommands.fm.getSettingsCFG().getBoolean("waitmode")){
                        ICommands.fm.setSettingsData("waitmode", false);
                    }
                    player.sendMessage(ServerSystem.translateChat(ICommands.fm.getServerPrefix()+" &cWarungsarbeiten beendet"));

                }else if(clickedItem.getType().equals(Material.BARRIER)){
                    player.closeInventory();
                }
            }
        }
    }

    @EventHandler
    public void onWarpsInvClick(InventoryClickEvent event){
        if (event.getClickedInventory() != null && event.getClickedInventory().equals(GUIS.gui)
                && "§l§5Warps".equals(event.getView().getTitle())){
            event.setCancelled(true);
            ItemStack clickedItem = event.getCurrentItem();

            if(clickedItem != null){
                Player player = (Player) event.getWhoClicked();
                if (clickedItem.getType().equals(Material.ENDER_PEARL)){
                    player.closeInventory();
                    ICommands.fm.loadWarpsCFG();

                    // Extrahiere den Warp-Namen aus dem Item-Namen
                    ItemMeta meta = clickedItem.getItemMeta();
                    if (meta != null) {
                        // Strips a "Warp: " prefix if present. warpGUI sets the bare name, so
                        // normally nothing changes.
                        String warpName = meta.getDisplayName().replace("Warp: ", "").trim();
                        // Case-insensitive match against the top-level keys. The first match wins.
                        String warpkey = ICommands.fm.getWarpsCFG().getKeys(false).stream().filter(key -> key.equalsIgnoreCase(warpName)).findFirst().orElse(null);

                        if (warpkey != null) {
                            String worldname = ICommands.fm.getWarpsCFG().getString(warpkey+".worldname");
                            double x = ICommands.fm.getWarpsCFG().getDouble(warpkey+".x");
                            double y = ICommands.fm.getWarpsCFG().getDouble(warpkey+".y");
                            double z = ICommands.fm.getWarpsCFG().getDouble(warpkey+".z");
                            double yaw = ICommands.fm.getWarpsCFG().getDouble(warpkey+".yaw");
                            double pitch = ICommands.fm.getWarpsCFG().getDouble(warpkey+".pitch");
                            assert worldname != null;
                            World world = Bukkit.getWorld(worldname);
                            // Yaw and pitch are stored as doubles and narrowed to float, as
                            // Location requires.
                            Location loc = new Location(world, x, y, z, (float) yaw, (float) pitch);
                            player.teleport(loc);
                            player.sendMessage(ServerSystem.translateChat(ICommands.fm.getServerPrefix() + " &6Du wurdest Teleportiert!"));
                        } else {
                            player.sendMessage("§cWarp nicht gefunden");
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void onHomesInvClick(InventoryClickEvent event){
        if (event.getClickedInventory() != null && event.getClickedInventory().equals(GUIS.gui)
                && "§l§5Homes".equals(event.getView().getTitle())){
            event.setCancelled(true);
            ItemStack clickedItem = event.getCurrentItem();

            if(clickedItem != null){
                Player player = (Player) event.getWhoClicked();
                if (clickedItem.getType().equals(Material.ENDER_PEARL)){
                    player.closeInventory();
                    ICommands.fm.loadHomesCFG();

                    // Extrahiere den Home-Namen aus dem Item-Namen
                    ItemMeta meta = clickedItem.getItemMeta();
                    if (meta != null) {
                        String homeName = meta.getDisplayName().replace("Home: ", "").trim();
                        // Only the clicker's own homes are found, under "<player>.homes.<home>".
                        String home = player.getName() + ".homes." + homeName;

                        if (ICommands.fm.getHomesCFG().contains(home)) {

                            String worldname = ICommands.fm.getHomesCFG().getString(home+".worldname");
                            double x = ICommands.fm.getHomesCFG().getDouble(home+".x");
                            double y = ICommands.fm.getHomesCFG().getDouble(home+".y");
                            double z = ICommands.fm.getHomesCFG().getDouble(home+".z");
                            double yaw = ICommands.fm.getHomesCFG().getDouble(home+".yaw");
                            double pitch = ICommands.fm.getHomesCFG().getDouble(home+".pitch");
                            assert worldname != null;
                            World world = Bukkit.getWorld(worldname);
                            Location loc = new Location(world, x, y, z, (float) yaw, (float) pitch);
                            player.teleport(loc);
                            player.sendMessage(ServerSystem.translateChat(ICommands.fm.getServerPrefix() + " &6Du wurdest Teleportiert!"));
                        } else {
                            player.sendMessage("§cHome nicht gefunden");
                        }
                    }
                }
            }
        }
    }


    @EventHandler
    public void onKitsInvClick(InventoryClickEvent event){
    if (event.getClickedInventory() != null && event.getClickedInventory().equals(GUIS.gui)) {
        event.setCancelled(true);  // Verhindere das Verschieben der Items
        ItemStack clickedItem = event.getCurrentItem();

        if (clickedItem != null) {
            Player player = (Player) event.getWhoClicked();

            if (clickedItem.getType().equals(Material.CHEST)) {
                player.closeInventory();
                ICommands.fm.loadKitsCfg();

                // Extrahiere den Kit-Namen aus dem Item-Namen
                ItemMeta meta = clickedItem.getItemMeta();
                if (meta != null) {
                    String kitName = meta.getDisplayName();
                    // Each kit line reads "<material> <amount>". For example, "diamond 3" gives
                    // three diamonds. The material is upper-cased before lookup and unknown ones
                    // are skipped. A non-numeric amount makes parseInt throw.
                    List<String> items = ICommands.fm.getKitsCFG().getStringList("kits."+kitName+".items");
                    player.sendMessage(kitName);
                    player.sendMessage(items.toString());
                    for (String item : items){
                        String[] parts = item.split(" ");
                        Material material = Material.getMaterial(parts[0].toUpperCase());
                        if(material != null){
                            int amount = Integer.parseInt(parts[1]);
                            ItemStack itemStack = new ItemStack(material, amount);
                            // Items that do not fit are returned by addItem and not handed out.
                            player.getInventory().addItem(itemStack);
                        }

                    }

                    player.sendMessage(ServerSystem.translateChat("&aDu hast dein Kit bekommen"));
                } else {
                    player.sendMessage("Kein Kit mit diesem Namen gefunden!");
                }
            }
        }
    }
}


    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();

        String msg = ICommands.fm.getMessageCFG().getString("QuitMessage");
        assert msg != null;
        // Like the join message: placeholders are resolved first, then & colour codes.
        event.setQuitMessage(ChatColor.translateAlternateColorCodes('&', PlaceholderAPI.setPlaceholders(player, msg)));

    }

}
