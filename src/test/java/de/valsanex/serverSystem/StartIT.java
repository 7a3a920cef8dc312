/*
 * Each test runs a script through ServerRun. The first reads the packaged plugin.yml to type every
 * declared command, and two pass --without so the server starts without LuckPerms or
 * PlaceholderAPI. The rest set a group prefix with lp meta setprefix so it can be seen in the tab
 * list, name tags and chat.
 */
package de.valsanex.serverSystem;

import static de.valsanex.serverSystem.ServerRun.admin;
import static de.valsanex.serverSystem.ServerRun.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * Enabling, refusing without LuckPerms or PlaceholderAPI, the tab list, name tags, the first join,
 * chat, quit and the ranks menu.
 */
class StartIT {
    /**
     * The data files that enabling must create; each must also be announced in a broadcast.
     */
    static final String[] FILES = {"message.yml", "settings.yml", "ban.yml", "homes.yml", "players.yml", "warps.yml", "kits.yml"};

    @Test
    void enableCreatesTheFilesAndEveryCommandAnswers() throws Exception {
        StringBuilder input = new StringBuilder("join Steve\n");
        String plugin = new String(getClass().getResourceAsStream("/plugin.yml").readAllBytes());
        for (String line : plugin.split("\n")) {
            // A line of two spaces, a word and a colon is taken as a command name, so "  tpa:"
            // becomes "Steve: /tpa"; keys indented further are skipped.
            if (line.matches("  \\w+:")) {
                input.append("Steve: /").append(line.trim().replace(":", "")).append('\n');
            }
        }
        // No command may be unknown or fail, and the trailing wait lets time pass after the last
        // command.
        ServerRun server = run(input + "wait 2.5\n").shows("§2ServerSystem Aktiviert", "[broadcast] §a'kits.yml' §6wurde erstellt")
                .hides("Unknown command", "internal error", "Exception");
        for (String file : FILES) {
            assertTrue(Files.exists(server.folder.resolve("plugins/ServerSystem").resolve(file)), file);
            // For kits.yml the replace yields §c'kits .yml, so that broadcast is expected with a
            // space before the dot.
            server.shows("[broadcast] §c'" + file.replace("kits", "kits "));
        }
    }

    @Test
    void withoutLuckPermsThePluginIsDisabled() {
        // With LuckPerms left out, the plugin disables itself, the server refuses its commands,
        // and no tab-list task runs or fails.
        run("join Steve\nSteve: /ping\nwait 1.2\n", "--without", "LuckPerms")
                .shows("§cLuckperms konnte nicht geladen werden", "[console] Disabling ServerSystem",
                        "[Steve] Cannot execute command 'ping': plug-in ServerSystem is disabled", "[join] Steve joined the game")
                .hides("[tablist]", "A task of ServerSystem failed");
    }

    @Test
    void withoutPlaceholderApiThePluginIsDisabled() {
        run("join Steve\nSteve: /ping\nwait 1.2\n", "--without", "PlaceholderAPI")
                .shows("§2ServerSystem Deaktiviert bitte installiere PlaceholderAPI", "[console] Disabling ServerSystem",
                        "plug-in ServerSystem is disabled")
                .hides("[tablist]", "A task of ServerSystem failed");
    }

    @Test
    void tabListShowsTheFilledPlaceholders() {
        // admin() with no nodes still puts Steve in the admin group, whose prefix ends with a
        // space; Alex's group has no prefix, so his rank is empty.
        run(admin() + "lp group admin meta setprefix &c[Admin] \njoin Steve\njoin Alex\nwait 1.2\n")
                .shows("[tablist] Steve: §5§lServerSystem | §6Spieler: §aSteve §6Rang: §c[Admin] \n",
                        "[tablist] Alex: §5§lServerSystem | §6Spieler: §aAlex §6Rang: \n");
    }

    @Test
    void firstJoinWritesDefaultsGreetsOnceAndShowsTheNameTag() {
        ServerRun server = run(admin() + "lp group admin meta setprefix &c[Admin] \njoin Steve\nquit Steve\njoin Steve\njoin Alex\n")
                .shows("[nametag] Steve: §c[Admin] Steve (team admin)", "[nametag] Alex: Alex (team default)",
                        "[join] §aSteve §6hat den Server betreten", "[join] §aAlex §6hat den Server betreten");
        // One greeting over three joins, with runOneTime set, so it is not repeated for later
        // joins or players.
        assertEquals(1, server.count("Grüße von Kalvero"));
        assertTrue(server.file("settings.yml").contains("runOneTime: true"));
        assertTrue(server.file("players.yml").contains("Alex:\n  isbanned: false\n  tempbanned: false\n  time: 0\n  msgtoggle: false\n  waitmodeaccess: false"));
    }

    @Test
    void chatAndQuitAreFormatted() {
        // The % must come through as typed, as it would not if the message were used as a format
        // pattern.
        run(admin() + "lp group admin meta setprefix &c[Admin] \njoin Steve\nSteve: hello 100%\nquit Steve\n")
                .shows("\n§c[Admin]  §9° §fSteve §9-> §fhello 100%\n", "[quit] §cSteve §6hat den Server verlassen");
    }

    @Test
    void ranksMenuListsTheGroupsForServerAdminOnly() {
        // There is no admin() here; only the player named ServerAdmin may open the menu, which
        // lists default before admin.
        run("lp creategroup admin\nlp group default permission set home\njoin ServerAdmin\njoin Steve\nServerAdmin: /t\nSteve: /t\n")
                .shows("[inventory] ServerAdmin opened §l§5Ränge\n[inventory]   0: PAPER x1 \"default\"\n[inventory]   1: PAPER x1 \"admin\"",
                        "[Steve] §cDieser command darf nur ServerAdmin ausführen");
    }
}
