// Stand-in for the Bukkit API: a team, whose prefix stands before its members' names.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

public class Team {
    private final Scoreboard scoreboard;
    private final String name;
    private final Set<String> entries = new HashSet<>();
    private String prefix = "";

    Team(Scoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public boolean hasEntry(String entry) {
        return entries.contains(entry);
    }

    /** An entry stands in one team of the scoreboard at a time. */
    public void addEntry(String entry) {
        Team old = scoreboard.getEntryTeam(entry);
        if (old != null) {
            old.entries.remove(entry);
        }
        entries.add(entry);
    }
}
