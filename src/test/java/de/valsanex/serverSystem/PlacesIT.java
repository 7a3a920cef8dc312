/*
 * Integration tests for saved places. Each script gives Steve the nodes, moves him to chosen
 * coordinates before each save and back to 0 64 0 before travelling. Each teleport line therefore
 * shows which stored place was used.
 */
package de.valsanex.serverSystem;

import static de.valsanex.serverSystem.ServerRun.admin;
import static de.valsanex.serverSystem.ServerRun.PREFIX;
import static de.valsanex.serverSystem.ServerRun.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Warps, homes and the spawn, stored with /setwarp, /sethome and /setspawn and reached through the
 * menus or /spawn.
 */
class PlacesIT {
    @Test
    void warpsAreListedReachedAndRemoved() {
        // The first /warps is empty, and shop and mine fill slots 0 and 1 in the order they were
        // created. Clicking slot 0 goes to shop's 10 70 -5, after /delwarp only mine is left, and
        // Alex has no node.
        ServerRun server = run(admin("setwarp", "warps", "delwarp") + """
                join Steve
                join Alex
                Steve: /warps
                move Steve world 10 70 -5
                Steve: /setwarp shop
                move Steve world 1 2 3
                Steve: /setwarp mine
                move Steve world 0 64 0
                Steve: /warps
                click Steve 0
                Steve: /delwarp shop
                Steve: /delwarp nope
                Steve: /warps
                Alex: /setwarp x
                """).shows("[Steve] " + PREFIX + "§cWarps GUI ist leer",
                "[inventory] Steve opened §l§5Warps\n[inventory]   0: ENDER_PEARL x1 \"shop\"\n[inventory]   1: ENDER_PEARL x1 \"mine\"\n",
                "[teleport] Steve -> world 10.0 70.0 -5.0", "[Steve] " + PREFIX + "§6Du wurdest Teleportiert!",
                "[Steve] " + PREFIX + "§cWarp §4nope §cexistiert nicht",
                "[inventory] Steve opened §l§5Warps\n[inventory]   0: ENDER_PEARL x1 \"mine\"\n",
                "[Alex] " + PREFIX + "§cDu hast keine Rechte um §6/setwarp §czu verwenden");
        // The quoted name appears only in the first full menu, so the later menu must not list
        // shop.
        assertEquals(1, server.count("\"shop\""));
    }

    @Test
    void homesAreListedReachedAndRemovedWithoutActingAsWarps() {
        // A warp and a home share the name mine at different places. Clicking home slot 1 must
        // reach the home at 7 8 9, never the warp at 1 1 1.
        ServerRun server = run(admin("home", "setwarp") + """
                join Steve
                move Steve world 1 1 1
                Steve: /setwarp mine
                move Steve world 5 5 5
                Steve: /sethome base
                move Steve world 7 8 9
                Steve: /sethome mine
                move Steve world 0 64 0
                Steve: /home
                click Steve 1
                Steve: /delhome base
                Steve: /home
                """).shows("[inventory] Steve opened §l§5Homes\n[inventory]   0: ENDER_PEARL x1 \"base\"\n[inventory]   1: ENDER_PEARL x1 \"mine\"\n",
                "[teleport] Steve -> world 7.0 8.0 9.0", "[inventory] Steve opened §l§5Homes\n[inventory]   0: ENDER_PEARL x1 \"mine\"\n")
                .hides("Warp nicht gefunden", "[teleport] Steve -> world 1.0");
        // Only that one click teleports.
        assertEquals(1, server.count("[teleport]"));
    }

    @Test
    void spawnIsSetAndReached() {
        // /spawn before /setspawn reports that none is set.
        run(admin("setspawn") + """
                join Steve
                Steve: /spawn
                move Steve world 3 4 5
                Steve: /setspawn
                move Steve world 0 64 0
                Steve: /spawn
                """).shows("[Steve] " + PREFIX + "§cEs wurde noch kein Spawn gesetzt",
                "[teleport] Steve -> world 3.0 4.0 5.0", "[Steve] " + PREFIX + "§6Du wurdest zum Spawn teleportiert!");
    }
}
