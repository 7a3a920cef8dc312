// Stand-in for the Bukkit API: the server console, which prints what it is sent.
package org.bukkit.command;

import standin.StandInServer;

public class ConsoleCommandSender implements CommandSender {
    @Override
    public void sendMessage(String... messages) {
        for (String message : messages) {
            StandInServer.print("[console] " + message);
        }
    }
}
