// Stand-in for the Bukkit API: a player known by name, online or not.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OfflinePlayer {
    private final String name;
    private final UUID uniqueId;

    /** The UUID is the offline-mode one, made from the name, so it is the same at every visit. */
    public OfflinePlayer(String name) {
        this.name = name;
        // An online-mode server looks up the account's UUID instead.
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }
}
