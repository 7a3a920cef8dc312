/*
 * Plugin entry point. On enable it stores a static instance, starts a tab list task that runs once
 * per second, and requires LuckPerms and PlaceholderAPI. It then prepares the data files, the main
 * scoreboard for name tags, the event listener and all commands. If either dependency check fails,
 * the plugin disables itself and the later steps are skipped. The static instance and
 * translateChat serve other classes, such as FileManager's delayed file tasks.
 */
package de.valsanex.serverSystem;

import de.valsanex.serverSystem.FileManager.FileManager;
import de.valsanex.serverSystem.Listener.PluginListener;
import de.valsanex.serverSystem.Utils.LuckPerm;
import de.valsanex.serverSystem.Utils.NameTags;
import de.valsanex.serverSystem.Utils.TabListUpdater;
import de.valsanex.serverSystem.commands.BanCmd;
import de.valsanex.serverSystem.commands.DelHomeCmd;
import de.valsanex.serverSystem.commands.DelWarpCmd;
import de.valsanex.serverSystem.commands.EnderChestCmd;
import de.valsanex.serverSystem.commands.GamemodeCmd;
import de.valsanex.serverSystem.commands.HomeCmd;
import de.valsanex.serverSystem.commands.KickCmd;
import de.valsanex.serverSystem.commands.KitCmd;
import de.valsanex.serverSystem.commands.MsgCmd;
import de.valsanex.serverSystem.commands.MsgReplyCmd;
import de.valsanex.serverSystem.commands.MsgToggleCmd;
import de.valsanex.serverSystem.commands.NoteCmd;
import de.valsanex.serverSystem.commands.PermissionsCmd;
import de.valsanex.serverSystem.commands.PingCmd;
import de.valsanex.serverSystem.commands.PlayTimeCmd;
import de.valsanex.serverSystem.commands.ReportCmd;
import de.valsanex.serverSystem.commands.SetHomesCmd;
import de.valsanex.serverSystem.commands.SetSpawnCmd;
import de.valsanex.serverSystem.commands.SetWarpCmd;
import de.valsanex.serverSystem.commands.SpawnCmd;
import de.valsanex.serverSystem.commands.TeleportCmd;
import de.valsanex.serverSystem.commands.TempBanCmd;
import de.valsanex.serverSystem.commands.TestCMD;
import de.valsanex.serverSystem.commands.TpaCmd;
import de.valsanex.serverSystem.commands.TpaDenyCmd;
import de.valsanex.serverSystem.commands.TpacceptCmd;
import de.valsanex.serverSystem.commands.UnbanCmd;
import de.valsanex.serverSystem.commands.WaitmodeCmd;
import de.valsanex.serverSystem.commands.WarnCmd;
import de.valsanex.serverSystem.commands.WarpCmd;
import de.valsanex.serverSystem.commands.WorkbenchCmd;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class ServerSystem extends JavaPlugin {


    /**
     * Both fields are set when the server constructs the plugin, before onEnable. FileManager
     * therefore reads its YAML files before createFolder and the check methods run.
     */
    PluginManager pluginManager = getServer().getPluginManager();
    FileManager fm = new FileManager();

    TabListUpdater tabListUpdater;
    LuckPerm lp;
    private static ServerSystem instance;

    @Override
    public void onEnable() {
        // Set first because FileManager's check methods call getInstance during the steps below.
        instance = this;
        tabListUpdater = new TabListUpdater();
        // The scheduled task is a second TabListUpdater, not the one stored in the field. A delay
        // of 0 and a period of 20 ticks run it immediately and then about once a second.
        getServer().getScheduler().runTaskTimer(this, new TabListUpdater(), 0, 20L);
        try {
            // If the LuckPerm constructor throws IllegalStateException, enabling stops: the
            // warning is logged, the plugin is disabled, and return skips everything below.
            lp = new LuckPerm();
            getLogger().info("§aLuckperms erfolgreich geladen");
        } catch (IllegalStateException e) {
            getLogger().warning("§cLuckperms konnte nicht geladen werden " + e.getMessage());
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        // getPlugin returns null when PlaceholderAPI is not loaded; in that case the else branch
        // disables the plugin.
        if (pluginManager.getPlugin("PlaceholderAPI") != null) {
            // Check all Files
            fm.createFolder();
            // The files are checked after the folder exists. A missing file is restored from the
            // jar and does not stop start-up.
            fm.checkMsgFileExists();
            fm.checkBanFileExists();
            fm.checkHomesFileExists();
            fm.checkPlayersFileExists();
            fm.checkWarpsFileExists();
            fm.checkSettingsFileExists();
            fm.checkKitsFileExists();
            // requireNonNull turns an absent scoreboard manager into an immediate
            // NullPointerException during enable.
            NameTags.scoreboard = Objects.requireNonNull(getServer().getScoreboardManager()).getMainScoreboard();
            getServer().getPluginManager().registerEvents(new PluginListener(), this);
            commands();
            Bukkit.getConsoleSender().sendMessage("§2ServerSystem Aktiviert §bProgrammiert von Blockwerk");

        } else {

            Bukkit.getConsoleSender().sendMessage("§2ServerSystem Deaktiviert bitte installiere PlaceholderAPI");
            pluginManager.disablePlugin(this);

        }
    }

    /**
     * Each command object is constructed once and its reference discarded, so only its constructor
     * has any effect. This runs only after the files, scoreboard and listener are ready.
     */
    void commands() {
        new EnderChestCmd();
        new WorkbenchCmd();
        new TestCMD();
        new PingCmd();
        new BanCmd();
        new UnbanCmd();
        new TempBanCmd();
        new WaitmodeCmd();
        new SetHomesCmd();
        new HomeCmd();
        new DelHomeCmd();
        new SetWarpCmd();
        new WarpCmd();
        new DelWarpCmd();
        new KickCmd();
        new PlayTimeCmd();
        new MsgCmd();
        new MsgReplyCmd();
        new MsgToggleCmd();
        new NoteCmd();
        new SetSpawnCmd();
        new SpawnCmd();
        new KitCmd();
        new WarnCmd();
        new TpaCmd();
        new TpacceptCmd();
        new TpaDenyCmd();
        new ReportCmd();
        new PermissionsCmd();
        new GamemodeCmd();
        new TeleportCmd();

    }

    @Override
    public void onDisable() {
    }
    /**
     * Returns null until onEnable has run.
     */
    public static ServerSystem getInstance() {
        return instance;
    }

    public static String translateChat(String msg) {
        // Converts ampersand colour codes into section-sign codes, so "&aOK" becomes "§aOK".
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

}
