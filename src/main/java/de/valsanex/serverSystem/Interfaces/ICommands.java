package de.valsanex.serverSystem.Interfaces;

import de.valsanex.serverSystem.FileManager.FileManager;
import de.valsanex.serverSystem.Utils.LuckPerm;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public interface ICommands {
    /**
     * Interface fields are static, so every user shares this one FileManager and LuckPerm
     * instance.
     */
    FileManager fm = new FileManager();
    LuckPerm lp = new LuckPerm();

    boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args);
}
