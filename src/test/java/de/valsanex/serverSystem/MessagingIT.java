/*
 * Integration tests that run scripted sessions through ServerRun and match the printed lines. One
 * test walks a teleport request through accept, deny and the error cases; the other covers private
 * messages, replies and the message toggle.
 */
package de.valsanex.serverSystem;

import static de.valsanex.serverSystem.ServerRun.PREFIX;
import static de.valsanex.serverSystem.ServerRun.run;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Teleport requests and private messages.
 */
class MessagingIT {
    @Test
    void tpaIsAcceptedOrDenied() {
        // Accepting uses up the request, so a second /tpa is sent before /tpadeny, and the last
        // /tpaccept finds none. Steve is moved to Alex's spot at 5 6 7.
        run("""
                join Steve
                join Alex
                move Alex world 5 6 7
                Steve: /tpa Alex
                Alex: /tpaccept
                Steve: /tpa Alex
                Alex: /tpadeny
                Alex: /tpaccept
                Steve: /tpa Nobody
                Steve: /tpa Steve
                """).shows("[Alex] " + PREFIX + "§aSteve §6möchte sich zu dir teleportieren.", "[Steve] " + PREFIX + "§6Tpa-anfrage an §aAlex §6gesendet",
                "[teleport] Steve -> world 5.0 6.0 7.0", "[Steve] " + PREFIX + "§aAlex §6hat deine Anfrage akzeptiert!",
                "[Steve] " + PREFIX + "§aAlex §6hat die Tpa anfrage abgelehnt", "[Alex] §cEs gibt keine offenen Teleport-Anfragen!",
                "[Steve] " + PREFIX + "§cSpieler §4Nobody §cist nicht online", "[Steve] " + PREFIX + "§cDu kannst dir selbst keine Tpa-anfrage senden");
    }

    @Test
    void messagesReachBothUnlessToggledOff() {
        // Bob has had no message, so /r finds no one. Steve's second message is not delivered
        // after Alex's toggle, hence hides psst.
        ServerRun server = run("""
                join Steve
                join Alex
                join Bob
                Steve: /msg Alex hi there
                Alex: /r hello
                Alex: /msgtoggle
                Steve: /msg Alex psst
                Bob: /r x
                """).shows("[Steve] §7[§aDu §7-> §aAlex§7] §fhi there", "[Alex] §7[§aSteve §7-> §aDir§7] §fhi there",
                "[Steve] §7[§aAlex §7-> §aDir§7] §fhello", "[Alex] " + PREFIX + "§6Private Nachrichten sind jetzt §cdeaktiviert",
                "[Steve] " + PREFIX + "§aAlex §chat private Nachrichten deaktiviert", "[Bob] " + PREFIX + "§cDu hast niemanden, dem du antworten kannst")
                .hides("psst");
        // Alex's players.yml entry is compared with its exact key order and two-space indent, with
        // msgtoggle now true.
        assertTrue(server.file("players.yml").contains("Alex:\n  isbanned: false\n  tempbanned: false\n  time: 0\n  msgtoggle: true"));
    }
}
