// Stand-in for the Bukkit API: whoever can send a command and be answered.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String... messages);
}
