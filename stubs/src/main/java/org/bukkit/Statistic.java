// Stand-in for the Bukkit API: the play-time statistic, counted in ticks.
package org.bukkit;

public enum Statistic {
    PLAY_ONE_MINUTE
}
