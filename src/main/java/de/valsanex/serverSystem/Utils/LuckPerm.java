/*
 * Wraps the LuckPerms API instance that the commands and NameTags reach through ICommands.lp. Its
 * one check asks whether a player holds a permission node.
 */
package de.valsanex.serverSystem.Utils;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.user.User;

import org.bukkit.entity.Player;

/**
 * Access to the LuckPerms API. Permission checks ask LuckPerms for the player's own data, so a
 * server operator without the node is refused as well.
 */
public class LuckPerm {
    public LuckPerms luckperms;

    /**
     * LuckPermsProvider.get throws IllegalStateException while LuckPerms isn't loaded, which
     * onEnable catches.
     */
    public LuckPerm() {
        luckperms = LuckPermsProvider.get();
    }

    /**
     * True when LuckPerms grants the node to the player, through the player's groups too.
     */
    public boolean hasPermission(Player player, String permission) {
        User user = luckperms.getUserManager().getUser(player.getUniqueId());
        // asBoolean turns the LuckPerms Tristate into true only for TRUE, so a node that is
        // neither set nor inherited counts as refused.
        return user.getCachedData().getPermissionData().checkPermission(permission).asBoolean();
    }
}
