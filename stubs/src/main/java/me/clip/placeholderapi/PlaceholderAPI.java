// Stand-in for the PlaceholderAPI plug-in: fills the two placeholders that ServerSystem's texts use.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

import standin.LuckPermsStandIn;

public final class PlaceholderAPI {
    private PlaceholderAPI() {
    }

    /** %player_name% and %luckperms_prefix% (empty where the player's group has none); others stay. */
    public static String setPlaceholders(Player player, String text) {
        String prefix = LuckPermsStandIn.prefix(player.getUniqueId());
        // PlaceholderAPI fills any expansion's placeholders; this fills only two.
        return text.replace("%player_name%", player.getName()).replace("%luckperms_prefix%", prefix == null ? "" : prefix);
    }
}
