package de.valsanex.serverSystem.Interfaces;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Access to the plugin's YAML files. Each file has load, get and exists methods, and most also
 * have set and save. Kits can only be loaded and read through this interface.
 */
public interface IFileManager {
    void createFolder();
    void setMessageData(String path, Object data);
    void setSettingsData(String path, Object data);
    void setBanData(String path, Object data);
    void setHomesData(String path, Object data);
    void setWarpsData(String path, Object data);
    void setPlayersData(String path, Object data);

    void loadMessageCFG();
    void loadSettingsCFG();
    void loadBanCFG();
    void loadHomesCFG();
    void loadWarpsCFG();
    void loadPlayersCfg();
    void loadKitsCfg();
    YamlConfiguration getMessageCFG();
    YamlConfiguration getSettingsCFG();
    YamlConfiguration getBanCFG();
    YamlConfiguration getHomesCFG();
    YamlConfiguration getWarpsCFG();
    YamlConfiguration getPlayersCFG();
    YamlConfiguration getKitsCFG();
    String getServerPrefix();
    void saveMessageCFG();
    void saveSettingsCFG();
    void saveBanCFG();
    void saveHomesCFG();
    void saveWarpsCFG();
    void savePlayersCFG();
    boolean checkMsgFileExists();
    boolean checkSettingsFileExists();
    boolean checkBanFileExists();
    boolean checkHomesFileExists();
    boolean checkWarpsFileExists();
    boolean checkPlayersFileExists();
    boolean checkKitsFileExists();
    File getServerFolder();
}
