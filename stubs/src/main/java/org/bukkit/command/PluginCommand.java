// Stand-in for the Bukkit API: a command that a plug-in declares in its plugin.yml.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

import standin.StandInServer;

public class PluginCommand extends Command {
    private final JavaPlugin plugin;
    private CommandExecutor executor;

    public PluginCommand(String usage, JavaPlugin plugin) {
        super(usage);
        this.plugin = plugin;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor; false sends the usage, an exception an error notice. */
    public void execute(CommandSender sender, String label, String[] args) {
        if (!plugin.isEnabled()) {
            sender.sendMessage("Cannot execute command '" + label + "': plug-in " + plugin.getName() + " is disabled");
            return;
        }
        try {
            // An executor that was never set makes this throw, so the sender gets the internal
            // error notice; Bukkit's PluginCommand falls back to the owning plug-in as its
            // executor.
            if (!executor.onCommand(sender, this, label, args) && getUsage() != null) {
                sender.sendMessage(getUsage().replace("<command>", label));
            }
        } catch (Throwable e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            StandInServer.error("Unhandled exception executing command '" + label + "' in plugin " + plugin.getName(), e);
        }
    }
}
