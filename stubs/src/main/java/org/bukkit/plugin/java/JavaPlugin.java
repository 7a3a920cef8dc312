// Stand-in for the Bukkit API / a Minecraft server: a plug-in, made by the server from its jar and plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;

import standin.StandInServer;

public abstract class JavaPlugin {
    /** The jar and plugin.yml of the plug-in that the server is making now. */
    private final StandInServer.PluginFile file = StandInServer.loading;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private boolean enabled;
    private Logger logger;

    protected JavaPlugin() {
        ConfigurationSection section = file.description().getConfigurationSection("commands");
        if (section != null) {
            for (String name : section.getKeys(false)) {
                commands.put(name, new PluginCommand(section.getString(name + ".usage"), this));
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public String getName() {
        return file.name();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    /** A command of plugin.yml, or null. */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    /** Copies the file from the plug-in's jar into plugins/NAME; an existing one stays unless replace. */
    public void saveResource(String path, boolean replace) {
        ZipEntry entry = file.jar().getEntry(path);
        if (entry == null) {
            throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found in " + getName());
        }
        File target = new File(new File("plugins", getName()), path);
        if (target.exists() && !replace) {
            // Bukkit logs a warning that the file already exists; this returns silently.
            return;
        }
        // No folders are made, so a missing plugins/NAME folder makes the copy throw; Bukkit
        // creates them first.
        try (InputStream in = file.jar().getInputStream(entry)) {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Logger getLogger() {
        if (logger == null) {
            logger = Logger.getLogger(getName());
            logger.setUseParentHandlers(false);
            logger.addHandler(new Handler() {
                @Override
                public void publish(LogRecord record) {
                    // The raw message is printed: the level is dropped and {0} parameters are not
                    // filled in, unlike the server's console formatter.
                    StandInServer.print("[console] [" + getName() + "] " + record.getMessage());
                }

                @Override
                public void flush() {
                }

                @Override
                public void close() {
                }
            });
        }
        return logger;
    }
}
