/*
 * Puts a player on the main-scoreboard team named after their LuckPerms primary group and makes
 * them view that board, so the group's prefix appears before their name. setNameTag needs
 * scoreboard assigned before its first call.
 */
package de.valsanex.serverSystem.Utils;

import de.valsanex.serverSystem.Interfaces.ICommands;
import de.valsanex.serverSystem.ServerSystem;

import net.luckperms.api.model.group.Group;
import net.luckperms.api.model.user.User;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * Name tags from LuckPerms: one scoreboard team per primary group, whose prefix is the group's
 * prefix with its '&' colour codes.
 */
public class NameTags {
    /**
     * The server's main scoreboard, set by onEnable before the listener is registered.
     */
    public static Scoreboard scoreboard;

    public static void setNameTag(Player player) {
        User user = ICommands.lp.luckperms.getUserManager().getUser(player.getUniqueId());
        String groupName = user.getPrimaryGroup();
        Group group = ICommands.lp.luckperms.getGroupManager().getGroup(groupName);
        String prefix = group == null ? null : group.getCachedData().getMetaData().getPrefix();

        // Reusing an existing team matters because registerNewTeam refuses a name already on the
        // board. The second player of group "default" therefore joins the team the first one
        // created.
        Team team = scoreboard.getTeam(groupName);
        if (team == null) {
            team = scoreboard.registerNewTeam(groupName);
        }
        // The prefix is set on every call, so a changed group prefix reaches the whole team the
        // next time any member is tagged. A missing group gives an empty prefix.
        team.setPrefix(ServerSystem.translateChat(prefix == null ? "" : prefix));
        team.addEntry(player.getName());
        player.setScoreboard(scoreboard);
    }
}
