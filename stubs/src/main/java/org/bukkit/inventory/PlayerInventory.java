// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

/** A player's own 41 slots; the main hand holds slot 0 and the off hand slot 40. */
public class PlayerInventory extends Inventory {
    public PlayerInventory() { super(InventoryType.PLAYER, 41, "Inventory"); }

    /**
     * Fixed at slot 0 here; Bukkit uses the held hotbar slot instead.
     */
    public ItemStack getItemInMainHand() { return getItem(0); }
    public void setItemInMainHand(ItemStack item) { setItem(0, item); }
    public ItemStack getItemInOffHand() { return getItem(40); }
    public void setItemInOffHand(ItemStack item) { setItem(40, item); }
}
