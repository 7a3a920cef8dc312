/*
 * Integration tests for the moderation commands. Each script first runs the console lines from
 * admin to give Steve the nodes under test, then joins the players and drives the commands. The
 * checks cover printed lines, counts of repeated lines and the YAML files left in the data folder.
 * The last test omits admin, so every refusal path is reached.
 */
package de.valsanex.serverSystem;

import static de.valsanex.serverSystem.ServerRun.admin;
import static de.valsanex.serverSystem.ServerRun.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Bans, temp bans, kick, warn, report, note, maintenance, play time, the permissions list and /tp.
 */
class ModerationIT {
    /**
     * Appended after admin(...) so the group exists before anyone issues commands.
     */
    static final String PLAYERS = "join Steve\njoin Alex\n";

    @Test
    void banKeepsOutUntilUnbannedByPlayerOrConsole() {
        // Alex is banned while online, refused on rejoin, let in after /unban, banned again and
        // let in after the console unban. Neither /ban without a reason nor a bare console unban
        // may produce an internal error.
        ServerRun server = run(admin("ban", "unban") + PLAYERS + """
                Steve: /ban Alex griefing
                join Alex
                Steve: /unban Alex
                join Alex
                Steve: /ban Alex again
                unban Alex
                join Alex
                Steve: /ban Alex
                unban
                """).shows("§cBitte verwende /ban <player> <reason>").hides("internal error");
        // Two kicks carry the griefing reason, the one at the ban and the refused rejoin; the
        // second ban kicks with its own reason.
        assertEquals(2, server.count("[kick] Alex: §cDu bist gebannt!\nGrund: §6 griefing\n"));
        // The first join, the one after /unban and the one after the console unban.
        assertEquals(3, server.count("[join] §aAlex"));
    }

    @Test
    void tempBanKicksWithDurationThenExpires() {
        // A 2-second ban with the two-word reason spam 2x. The immediate rejoin is refused with 1
        // second shown as left, wait 3 outlasts the ban so the next join gets through, and a
        // non-numeric duration is rejected.
        ServerRun server = run(admin("tempban") + PLAYERS + """
                Steve: /tempban Alex 2 spam 2x
                join Alex
                wait 3
                join Alex
                Steve: /tempban Alex abc spam
                """).shows("Grund: §cspam 2x\n§cDauer: §62 §cSekunden", "[kick] Alex: §cDu bist noch gebannt!", "Verbliebende Zeit: §61 Sekunden",
                "Ungültige Zeitangabe: abc");
        assertEquals(2, server.count("[join] §aAlex"));
        // ban.yml ends with the temp-ban flag false.
        assertTrue(server.file("ban.yml").contains("istempbanned: false"));
    }

    @Test
    void kickRemovesAnOnlinePlayer() {
        run(admin("kick") + PLAYERS + "Steve: /kick Alex spam\nSteve: /kick Nobody\n")
                .shows("[kick] Alex: §cDu wurdest gekickt!\nGrund: §6spam\n", "§cSpieler §4Nobody §cwurde nicht gefunden");
    }

    @Test
    void warnTellsBothAndIsReadBack() {
        // Warning Nobody, who never joined, gets the not-online message.
        run(admin("warn") + PLAYERS + "Steve: /warn Alex spam in chat\nSteve: /warn read Alex\nSteve: /warn Nobody x\n")
                .shows("[Steve] §8[§5ServerSystem§8] §6Du hast §cAlex §6gewarnt, Grund: §aspam in chat",
                        "[Alex] §8[§5ServerSystem§8] §6Du wurdest von §aSteve §6verwarnt. Grund: §cspam in chat",
                        "§aAlex §6wurde gewarnt. Grund: §cspam in chat", "§cDieser Spieler ist nicht Online!");
    }

    @Test
    void reportIsBroadcastAndReadBack() {
        // /report read without a player falls back to the usage line.
        run(admin("report") + PLAYERS + "Steve: /report Alex griefing spawn\nSteve: /report read Alex\nSteve: /report read\n")
                .shows("[Alex] §8[§5ServerSystem§8]§c Du wurdest reportet:\nGrund: §6griefing spawn",
                        "[broadcast] §8[§5ServerSystem§8]§c Alex §6wurde Reportet! von §aSteve, §6Grund: griefing spawn",
                        "§6wurde Reportet. Grund: §agriefing spawn", "[Steve] /report <player> <reason> | /report read <player>")
                .hides("internal error");
    }

    @Test
    void noteIsStoredByHoldersOfTheNodeAndReadBack() {
        // Alex lacks the node, so his /note gets only the usage line and stores nothing; Steve's
        // own note then reads empty.
        run(admin("note") + PLAYERS + "Steve: /note Alex built a tower\nSteve: /note\nSteve: /note Alex\nAlex: /note Steve x\nSteve: /note getnote Alex\nSteve: /note getnote Steve\n")
                .shows("[Steve] §6Notiz an §aAlex §6wurde gesetzt", "[Alex] /note <player> <text> | /note getnote <player>",
                        "[Steve] §aAlex's §6Notiz: §3built a tower", "[Steve] §aSteve's §6Notiz:").hides("Notiz: §3x", "internal error");
    }

    @Test
    void maintenanceKicksNonOperatorsUntilEnded() {
        // Steve is an operator holding the node. Clicking menu slot 2 starts maintenance and kicks
        // Alex, Bob's join is refused, and a second click on 2 only reports that it is already on.
        // Slot 6 ends it, a repeat click there must not repeat the end message, and Bob then gets
        // in.
        ServerRun server = run(admin("wartung") + "op Steve\n" + PLAYERS + """
                Alex: /wartung
                Steve: /wartung
                click Steve 2
                join Bob
                Steve: /wartung
                click Steve 2
                Steve: /wartung
                click Steve 4
                click Steve 6
                Steve: /wartung
                click Steve 6
                join Bob
                """).shows("[Alex] §8[§5ServerSystem§8]§c Du hast keine Rechte um /wartung zu verwenden!",
                "[inventory] Steve opened §l§5Wartung", "[kick] Alex: §8[§5ServerSystem§8] §6WartungModus Aktiviert",
                "[kick] Bob: §cDieser Server befindet sich im Wartung's Modus!", "[Steve] §cWartung ist bereits aktiv",
                "[join] §aBob").hides("[kick] Steve");
        assertEquals(1, server.count("§cWarungsarbeiten beendet"));
        // Ending maintenance is written back to settings.yml.
        assertTrue(server.file("settings.yml").contains("waitmode: false"));
    }

    @Test
    void playTimeOfSelfAndOthers() {
        // No time has been played yet, so both read zero hours and minutes.
        run(admin("playtime") + PLAYERS + "Steve: /playtime\nSteve: /playtime Alex\nSteve: /playtime Nobody\n")
                .shows("§6Deine Spielzeit beträgt: §a00h:00min", "§6Spielzeit von : §cAlex\n§6beträgt: §a00h:00min",
                        "§cDieser Spieler ist nicht Online!");
    }

    @Test
    void permissionsListsTheSettingsNodes() {
        // Only the start and end of the node list are matched, so nodes can be added in between.
        run("join Steve\nSteve: /permissions\n").shows("[Steve] §6Serversystem Rechte:\n§a[ban, delwarp, enderchest,", "wartung, workbench]\n");
    }

    @Test
    void teleportMovesTheRightPlayer() {
        // /tp with one name moves the sender to that player. With two names, the first goes to the
        // second, here Alex to Bob's join spot at 0 64 0.
        run(admin("tp") + PLAYERS + "join Bob\nmove Alex world 5 6 7\nSteve: /tp Alex\nSteve: /tp Alex Bob\nSteve: /tp Nobody\nBob: /tp Alex\n")
                .shows("[teleport] Steve -> world 5.0 6.0 7.0", "[teleport] Alex -> world 0.0 64.0 0.0", "§cSpieler nicht gefunden!",
                        "[Bob] §8[§5ServerSystem§8]§cDafür hast du keine Rechte!");
    }

    @Test
    void moderationCommandsRefusePlayersWithoutTheirNode() {
        // Alex holds no nodes. The temp-ban refusal has its own wording, and the warn refusal is
        // checked only by the absence of a warning.
        run(PLAYERS + "Alex: /ban Steve x\nAlex: /unban Steve\nAlex: /tempban Steve 1 x\nAlex: /kick Steve\nAlex: /warn Steve x\nAlex: /report Steve x\n")
                .shows("Rechte um §6/ban", "Rechte um §6/unban", "keine Berechtigung für diesen Befehl", "Rechte um §6/kick",
                        "Rechte um §6/report").hides("[kick] Steve", "verwarnt");
    }
}
