/*
 * Keeps one in-memory YAML configuration for each data file (messages, settings, bans, homes,
 * warps, players, kits) in the ServerSystem plugin folder, and copies them between memory and
 * disk. For most files there is a load method that re-reads the file into the shared object, a
 * save method that writes that object back, and a getter that hands out the shared object. The set
 * methods chain load, set and save, so a single key change reaches disk at once. Every load or
 * save failure is printed to the console and rethrown as a RuntimeException. The check methods run
 * at plugin start: they restore a missing file from the plugin's bundled resources and announce
 * this in the server chat.
 */
package de.valsanex.serverSystem.FileManager;

import de.valsanex.serverSystem.Interfaces.IFileManager;
import de.valsanex.serverSystem.ServerSystem;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.scheduler.BukkitRunnable;

public class FileManager implements IFileManager {
    // Erstelle einen File Pfad, den wir verwenden werden
    File path = new File("plugins/ServerSystem");
    // Mit diesen Files binden wir uns an die exakten Ressourcen-Dateien.
    public File messageFile = new File(path + "/message.yml"), settingsFile = new File(path + "/settings.yml"), banFile = new File(path + "/ban.yml"),
            homesFile = new File(path + "/homes.yml"), warpsFile = new File(path + "/warps.yml"), playersFile = new File(path + "/players.yml"),
            kitsFile = new File(path + "/kits.yml");

    //Wir laden die Dateien, die wir lesen wollen.
    YamlConfiguration messageCFG = YamlConfiguration.loadConfiguration(messageFile);
    /**
     * These configurations, like messageCFG above, are read once when the object is constructed.
     * That happens before createFolder and the check methods run, so on a first start they hold no
     * file data until the matching load method is called.
     */
    YamlConfiguration settingsCFG = YamlConfiguration.loadConfiguration(settingsFile);
    YamlConfiguration banCFG = YamlConfiguration.loadConfiguration(banFile);
    YamlConfiguration homesCFG = YamlConfiguration.loadConfiguration(homesFile);
    YamlConfiguration warpsCFG = YamlConfiguration.loadConfiguration(warpsFile);
    YamlConfiguration playersCFG = YamlConfiguration.loadConfiguration(playersFile);
    YamlConfiguration kitsCFG = YamlConfiguration.loadConfiguration(kitsFile);

    @Override
    public void createFolder() {
        // mkdir creates only the last directory, so the plugins folder must already exist. Its
        // boolean result is ignored, so a failure only shows up later when a file is read or
        // written.
        if(!path.exists()) {
            path.mkdir();
        }
    }

    @Override
    public void setMessageData(String path, Object value) {
        // The file is re-read first so that the single key is applied on top of the current disk
        // contents, and then the whole configuration is written back. The parameter path is the
        // YAML key and hides the folder field of the same name. A null value removes the key.
        try {
            loadMessageCFG();
            messageCFG.set(path, value);
            saveMessageCFG();
        } catch (Exception e1) {
            Bukkit.getConsoleSender().sendMessage("§cDatei §5message.yml §cDaten können nicht gesetzt werden" +
                    "\n Grund: §4" + e1.getMessage());
            throw new RuntimeException(e1);
        }
    }

    @Override
    public void setSettingsData(String path, Object value) {
        // Same load, set, save sequence as setMessageData, applied to settings.yml.
        try {
            loadSettingsCFG();
            settingsCFG.set(path, value);
            saveSettingsCFG();
        } catch (Exception e1) {
            Bukkit.getConsoleSender().sendMessage("§cDatei §5settings.yml §cDaten können nicht gesetzt werden" +
                    "\n Grund: §4" + e1.getMessage());
            throw new RuntimeException(e1);
        }
    }

    @Override
    public void setBanData(String path, Object value) {
        // Same load, set, save sequence, applied to ban.yml; a failure in loading or saving is
        // again reported twice.
        try {
            loadBanCFG();
            banCFG.set(path, value);
            saveBanCFG();
        } catch (Exception e1) {
            Bukkit.getConsoleSender().sendMessage("§cDatei §5ban.yml §cDaten können nicht gesetzt werden" +
                    "\n Grund: §4" + e1.getMessage());
            throw new RuntimeException(e1);
        }
    }

    @Override
    public void setHomesData(String path, Object value) {
        // Same load, set, save sequence, applied to homes.yml.
        try {
            loadHomesCFG();
            homesCFG.set(path, value);
            saveHomesCFG();
        } catch (Exception e1) {
            Bukkit.getConsoleSender().sendMessage("§cDatei §5homes.yml §cDaten können nicht gesetzt werden" +
                    "\n Grund: §4" + e1.getMessage());
            throw new RuntimeException(e1);
        }
    }

    @Override
    public void setWarpsData(String path, Object value) {
        // Same load, set, save sequence, applied to warps.yml.
        try {
            loadWarpsCFG();
            warpsCFG.set(path, value);
            saveWarpsCFG();
        } catch (Exception e1) {
            Bukkit.getConsoleSender().sendMessage("§cDatei §5warps.yml §cDaten können nicht gesetzt werden" +
                    "\n Grund: §4" + e1.getMessage());
            throw new RuntimeException(e1);
        }
    }

    @Override
    public void setPlayersData(String path, Object value) {
        // Same load, set, save sequence, applied to players.yml.
        try {
            loadPlayersCfg();
            playersCFG.set(path, value);
            savePlayersCFG();
        } catch (Exception e1) {
            Bukkit.getConsoleSender().sendMessage("§cDatei §5players.yml §cDaten können nicht gesetzt werden" +
                    "\n Grund: §4" + e1.getMessage());
            throw new RuntimeException(e1);
        }
    }

    @Override
    public void loadMessageCFG() {
        // Reads the file's current contents into the shared messageCFG that the getter hands out.
        // A file that does not exist raises an IOException, and malformed YAML raises
        // InvalidConfigurationException. Both are printed and escalated as unchecked exceptions,
        // so callers such as getServerPrefix and setMessageData fail as well.
        try {
            messageCFG.load(messageFile);
        } catch (IOException | InvalidConfigurationException e) {
            Bukkit.getConsoleSender().sendMessage("§cDatei §5message.yml §ckonnte nicht geladen werden" +
                    " \n Grund: §4" + e.getMessage());
            throw new RuntimeException(e);
        }

    }

    @Override
    public void loadSettingsCFG() {
        try {
            // Same reading and error path as loadMessageCFG, for settings.yml.
            settingsCFG.load(settingsFile);
        } catch (IOException | InvalidConfigurationException e) {
            Bukkit.getConsoleSender().sendMessage("§cDatei §5settings.yml §ckonnte nicht geladen werden" +
                    " \n Grund: §4" + e.getMessage());
            throw new RuntimeException(e);
        }

    }

    @Override
    public void loadBanCFG() {
        try {
            // Same reading and error path, for ban.yml.
            banCFG.load(banFile);
        } catch (IOException | InvalidConfigurationException e) {
            Bukkit.getConsoleSender().sendMessage("§cDatei §5ban.yml §ckonnte nicht geladen werden" +
                    " \n Grund: §4" + e.getMessage());
            throw new RuntimeException(e);
        }

    }

    @Override
    public void loadHomesCFG() {
        try {
            // Same reading and error path, for homes.yml.
            homesCFG.load(homesFile);
        } catch (IOException | InvalidConfigurationException e) {
            Bukkit.getConsoleSender().sendMessage("§cDatei §5homes.yml §ckonnte nicht geladen werden" +
                    " \n Grund: §4" + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    @Override
    public void loadWarpsCFG() {
        try {
            // Same reading and error path, for warps.yml.
            warpsCFG.load(warpsFile);
        } catch (IOException | InvalidConfigurationException e) {
            Bukkit.getConsoleSender().sendMessage("§cDatei §5warps.yml §ckonnte nicht geladen werden" +
                    " \n Grund: §4" + e.getMessage());
            throw new RuntimeException(e);
        }

    }

    @Override
    public void loadPlayersCfg() {
        try {
            // Same reading and error path, for players.yml.
            playersCFG.load(playersFile);
        } catch (IOException | InvalidConfigurationException e) {
            Bukkit.getConsoleSender().sendMessage("§cDatei §5players.yml §ckonnte nicht geladen werden" +
                    " \n Grund: §4" + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    @Override
    public void loadKitsCfg() {
        try {
            // Same reading and error path, for kits.yml.
            kitsCFG.load(kitsFile);
        } catch (IOException | InvalidConfigurationException e) {
            Bukkit.getConsoleSender().sendMessage("§cDatei §5kits.yml §ckonnte nicht geladen werden" +
                    " \n Grund: §4" + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    @Override
    public YamlConfiguration getMessageCFG() {
        // Returns the shared object itself, so edits made through it reach disk only when
        // saveMessageCFG is called.
        return messageCFG;
    }

    @Override
    public YamlConfiguration getSettingsCFG() {
        return settingsCFG;
    }

    @Override
    public YamlConfiguration getBanCFG() {
        return banCFG;
    }

    @Override
    public YamlConfiguration getHomesCFG() {
        return homesCFG;
    }

    @Override
    public YamlConfiguration getWarpsCFG() {
        return warpsCFG;
    }

    @Override
    public YamlConfiguration getPlayersCFG() {
        return playersCFG;
    }

    @Override
    public YamlConfiguration getKitsCFG() {
        return kitsCFG;
    }

    @Override
    public String getServerPrefix() {
        loadMessageCFG();
        // message.yml is reloaded on every call, so edits to the file take effect without a
        // restart. getString yields null when the serverprefix key is absent.
        return messageCFG.getString("serverprefix");
    }

    @Override
    public void saveMessageCFG() {
        try {
            // Writes the whole in-memory configuration to message.yml, replacing the file's
            // previous contents. Only IOException can occur here.
            messageCFG.save(messageFile);
        } catch (IOException e1) {
            Bukkit.getConsoleSender().sendMessage("§cDatei §5message.yml §ckonnte nicht gespeichert werden" +
                    " \n Grund: §4" + e1.getMessage());
            throw new RuntimeException(e1);
        }
    }

    @Override
    public void saveSettingsCFG() {
        try {
            // Same full write as saveMessageCFG, to settings.yml.
            settingsCFG.save(settingsFile);
        } catch (IOException e1) {
            Bukkit.getConsoleSender().sendMessage("§cDatei §5settings.yml §ckonnte nicht gespeichert werden" +
                    " \n Grund: §4" + e1.getMessage());
            throw new RuntimeException(e1);
        }
    }

    @Override
    public void saveBanCFG() {
        try {
            // Same full write, to ban.yml.
            banCFG.save(banFile);
        } catch (IOException e1) {
            Bukkit.getConsoleSender().sendMessage("§cDatei §5ban.yml §ckonnte nicht gespeichert werden" +
                    " \n Grund: §4" + e1.getMessage());
            throw new RuntimeException(e1);
        }
    }

    @Override
    public void saveHomesCFG() {
        try {
            // Same full write, to homes.yml.
            homesCFG.save(homesFile);
        } catch (IOException e1) {
            Bukkit.getConsoleSender().sendMessage("§cDatei §5homes.yml §ckonnte nicht gespeichert werden" +
                    " \n Grund: §4" + e1.getMessage());
            throw new RuntimeException(e1);
        }
    }

    @Override
    public void saveWarpsCFG() {
        try {
            // Same full write, to warps.yml.
            warpsCFG.save(warpsFile);
        } catch (IOException e1) {
            Bukkit.getConsoleSender().sendMessage("§cDatei §5warps.yml §ckonnte nicht gespeichert werden" +
                    " \n Grund: §4" + e1.getMessage());
            throw new RuntimeException(e1);
        }
    }

    @Override
    public void savePlayersCFG() {
        try {
            // Same full write, to players.yml.
            playersCFG.save(playersFile);
        } catch (IOException e1) {
            Bukkit.getConsoleSender().sendMessage("§cDatei §5players.yml §ckonnte nicht gespeichert werden" +
                    " \n Grund: §4" + e1.getMessage());
            throw new RuntimeException(e1);
        }

    }

    @Override
    public File getServerFolder() {
        return path;
    }

    @Override
    public boolean checkMsgFileExists() {
        if(!messageFile.exists()) {
            // When the file is absent, saveResource copies the message.yml bundled in the plugin
            // jar into the plugin's data folder, without overwriting an existing copy. The method
            // then returns false right away, meaning the file was missing at call time, while the
            // follow-up step is deferred.
            ServerSystem.getInstance().saveResource("message.yml", false);
            Bukkit.broadcastMessage(ServerSystem.translateChat("&c'message.yml' &6Fehlt und wird erstellt in 5 sekunden"));
            // Runs once, 40 ticks later, which is about two seconds at the normal 20 ticks per
            // second. createNewFile creates an empty file only if none exists yet, so a
            // successfully copied resource is left untouched. The success broadcast depends only
            // on the file existing afterwards.
            new BukkitRunnable() {
                @Override
                public void run() {
                    try {
                        messageFile.createNewFile();
                        cancel();
                    } catch (IOException e) {
                        Bukkit.broadcastMessage(ServerSystem.translateChat("&6Konnte 'message.yml' &6nicht erstellen, &4" + e.getMessage()));
                    }
                    if(messageFile.exists()) {
                        Bukkit.broadcastMessage(ServerSystem.translateChat("&a'message.yml' &6wurde erstellt"));
                    }
                }
            }.runTaskLater(ServerSystem.getInstance(), 40);

            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean checkSettingsFileExists() {
        if(!settingsFile.exists()) {
            // Same restore-and-report sequence as checkMsgFileExists, for settings.yml. The check
            // methods do not reload the shared configuration, so settingsCFG keeps its
            // construction-time state until loadSettingsCFG runs.
            ServerSystem.getInstance().saveResource("settings.yml", false);
            Bukkit.broadcastMessage(ServerSystem.translateChat("&c'settings.yml' &6Fehlt und wird erstellt in 5 sekunden"));
            new BukkitRunnable() {
                @Override
                public void run() {
                    try {
                        settingsFile.createNewFile();
                    } catch (IOException e) {
                        Bukkit.broadcastMessage(ServerSystem.translateChat("&6Konnte 'settings.yml' &6nicht erstellen, &4" + e.getMessage()));
                    }
                    if(settingsFile.exists()) {
                        Bukkit.broadcastMessage(ServerSystem.translateChat("&a'settings.yml' &6wurde erstellt"));
                    }
                }
            }.runTaskLater(ServerSystem.getInstance(), 40);

            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean checkBanFileExists() {
        if(!banFile.exists()) {
            // Same restore-and-report sequence, for ban.yml; the delayed task again fires after 40
            // ticks.
            ServerSystem.getInstance().saveResource("ban.yml", false);
            Bukkit.broadcastMessage(ServerSystem.translateChat("&c'ban.yml' &6Fehlt und wird erstellt in 5 sekunden"));
            new BukkitRunnable() {
                @Override
                public void run() {
                    try {
                        banFile.createNewFile();
                    } catch (IOException e) {
                        Bukkit.broadcastMessage(ServerSystem.translateChat("&6Konnte 'ban.yml' &6nicht erstellen, &4" + e.getMessage()));
                    }
                    if(banFile.exists()) {
                        Bukkit.broadcastMessage(ServerSystem.translateChat("&a'ban.yml' &6wurde erstellt"));
                    }
                }
            }.runTaskLater(ServerSystem.getInstance(), 40);

            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean checkHomesFileExists() {
        if(!homesFile.exists()) {
            // Same restore-and-report sequence, for homes.yml.
            ServerSystem.getInstance().saveResource("homes.yml", false);
            Bukkit.broadcastMessage(ServerSystem.translateChat("&c'homes.yml' &6Fehlt und wird erstellt in 5 sekunden"));
            new BukkitRunnable() {
                @Override
                public void run() {
                    try {
                        homesFile.createNewFile();
                    } catch (IOException e) {
                        Bukkit.broadcastMessage(ServerSystem.translateChat("&6Konnte 'homes.yml' &6nicht erstellen, &4" + e.getMessage()));
                    }
                    if(homesFile.exists()) {
                        Bukkit.broadcastMessage(ServerSystem.translateChat("&a'homes.yml' &6wurde erstellt"));
                    }
                }
            }.runTaskLater(ServerSystem.getInstance(), 40);

            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean checkWarpsFileExists() {
        if(!warpsFile.exists()) {
            // Same restore-and-report sequence, for warps.yml.
            ServerSystem.getInstance().saveResource("warps.yml", false);
            Bukkit.broadcastMessage(ServerSystem.translateChat("&c'warps.yml' &6Fehlt und wird erstellt in 5 sekunden"));
            new BukkitRunnable() {
                @Override
                public void run() {
                    try {
                        warpsFile.createNewFile();
                    } catch (IOException e) {
                        Bukkit.broadcastMessage(ServerSystem.translateChat("&6Konnte 'warps.yml' &6nicht erstellen, &4" + e.getMessage()));
                    }
                    if(warpsFile.exists()) {
                        Bukkit.broadcastMessage(ServerSystem.translateChat("&a'warps.yml' &6wurde erstellt"));
                    }
                }
            }.runTaskLater(ServerSystem.getInstance(), 40);

            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean checkPlayersFileExists() {
        if(!playersFile.exists()) {
            // Same restore-and-report sequence, for players.yml.
            ServerSystem.getInstance().saveResource("players.yml", false);
            Bukkit.broadcastMessage(ServerSystem.translateChat("&c'players.yml' &6Fehlt und wird erstellt in 5 sekunden"));
            new BukkitRunnable() {
                @Override
                public void run() {
                    try {
                        playersFile.createNewFile();
                    } catch (IOException e) {
                        Bukkit.broadcastMessage(ServerSystem.translateChat("&6Konnte 'players.yml' &6nicht erstellen, &4" + e.getMessage()));
                    }
                    if(playersFile.exists()) {
                        Bukkit.broadcastMessage(ServerSystem.translateChat("&a'players.yml' &6wurde erstellt"));
                    }
                }
            }.runTaskLater(ServerSystem.getInstance(), 40);

            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean checkKitsFileExists() {
        if(!kitsFile.exists()) {
            // Same restore-and-report sequence, for kits.yml. The return value is true only when
            // the file already existed at call time.
            ServerSystem.getInstance().saveResource("kits.yml", false);
            Bukkit.broadcastMessage(ServerSystem.translateChat("&c'kits .yml' &6Fehlt und wird erstellt in 5 sekunden"));
            new BukkitRunnable() {
                @Override
                public void run() {
                    try {
                        kitsFile.createNewFile();
                    } catch (IOException e) {
                        Bukkit.broadcastMessage(ServerSystem.translateChat("&6Konnte 'kits.yml' &6nicht erstellen, &4" + e.getMessage()));
                    }
                    if(kitsFile.exists()) {
                        Bukkit.broadcastMessage(ServerSystem.translateChat("&a'kits.yml' &6wurde erstellt"));
                    }
                }
            }.runTaskLater(ServerSystem.getInstance(), 40);

            return false;
        } else {
            return true;
        }
    }


}
