/*
 * Integration tests that give Steve the nodes through admin, act, and match the item, inventory
 * and game-mode lines the server prints.
 */
package de.valsanex.serverSystem;

import static de.valsanex.serverSystem.ServerRun.admin;
import static de.valsanex.serverSystem.ServerRun.run;

import org.junit.jupiter.api.Test;

/**
 * Kits, ping, game mode, ender chest and workbench.
 */
class PlayerToolsIT {
    @Test
    void kitMenuGivesTheClickedKit() {
        // The menu is reopened before each click. Slot 0 gives the starter kit's sword and 16
        // bread, and slot 1 gives the miner kit's pickaxe and 32 torches.
        run(admin("kit") + "join Steve\nSteve: /kit\nclick Steve 0\nSteve: /kit\nclick Steve 1\n")
                .shows("[inventory] Steve opened §l§5Kits\n[inventory]   0: CHEST x1 \"starter\"\n[inventory]   1: CHEST x1 \"miner\"\n",
                        "[item] Steve got STONE_SWORD x1\n[item] Steve got BREAD x16\n[Steve] §aDu hast dein Kit bekommen",
                        "[item] Steve got IRON_PICKAXE x1\n[item] Steve got TORCH x32\n");
    }

    @Test
    void pingShowsTheOwnPing() {
        // The number after a join name is that player's ping, so each player sees only their own.
        run("join Steve 42\njoin Alex 7\nSteve: /ping\nAlex: /ping\n")
                .shows("[Steve] §8[§5ServerSystem§8] §6Dein Ping beträgt: §a42ms", "[Alex] §8[§5ServerSystem§8] §6Dein Ping beträgt: §a7ms");
    }

    @Test
    void gamemodeSetsTheMode() {
        // Mode 9 gets the usage line and is not taken as spectator.
        run(admin("gamemode") + "join Steve\nSteve: /gm 1\nSteve: /gm 0\nSteve: /gm 9\n")
                .shows("[gamemode] Steve: CREATIVE", "[gamemode] Steve: SURVIVAL", "[Steve] /gm <0-3>")
                .hides("[gamemode] Steve: SPECTATOR");
    }

    @Test
    void enderChestAndWorkbenchOpenForHoldersOfTheNode() {
        // Alex has no nodes and must open no inventory at all.
        run(admin("enderchest", "workbench") + "join Steve\njoin Alex\nSteve: /enderchest\nSteve: /workbench\nAlex: /enderchest\nAlex: /workbench\n")
                .shows("[inventory] Steve opened Ender Chest", "[inventory] Steve opened Crafting",
                        "[Alex] §8[§5ServerSystem§8] §cDu hast keine Rechte um §6/enderchest", "[Alex] §8[§5ServerSystem§8] §cDu hast keine Rechte um §6/workbench")
                .hides("[inventory] Alex");
    }
}
