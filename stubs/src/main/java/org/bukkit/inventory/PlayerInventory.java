// Stand-in for the Bukkit API / a Minecraft server: a player's own inventory, whose new items the server prints.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

import standin.StandInServer;

public class PlayerInventory extends Inventory {
    private final Player owner;

    public PlayerInventory(Player owner) {
        super(36, "Inventory");
        this.owner = owner;
    }

    /** Each stack goes into the first empty slot; one that finds none is not given. */
    public void addItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            for (int slot = 0; slot < getSize(); slot++) {
                if (getItem(slot) == null) {
                    // A stack never merges with a matching one, and nothing is returned; Bukkit
                    // fills such stacks first and returns what is left over.
                    setItem(slot, stack);
                    StandInServer.print("[item] " + owner.getName() + " got " + stack);
                    break;
                }
            }
        }
    }
}
