// Stand-in for the Bukkit API: a click on a slot of the inventory a player has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final Player whoClicked;
    private final Inventory clickedInventory;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, Inventory clickedInventory, int slot) {
        this.whoClicked = whoClicked;
        this.clickedInventory = clickedInventory;
        this.slot = slot;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public InventoryView getView() {
        return new InventoryView(clickedInventory.getTitle());
    }

    public ItemStack getCurrentItem() {
        return clickedInventory.getItem(slot);
    }

    public void setCancelled(boolean cancelled) {
        // The flag has no getter, so cancelling changes nothing here; in Bukkit a cancelled click
        // leaves the items where they were.
        this.cancelled = cancelled;
    }
}
