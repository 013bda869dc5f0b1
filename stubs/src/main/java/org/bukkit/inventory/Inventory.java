// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

/**
 * Slots that hold item stacks or null, and the players who have it open.
 */
public class Inventory {
    private final InventoryType type;
    private final String title;
    private final ItemStack[] items;
    private final List<HumanEntity> viewers = new ArrayList<>();

    public Inventory(InventoryType type, int size, String title) {
        this.type = type;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public InventoryType getType() { return type; }
    public String getTitle() { return title; }
    public int getSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
    public List<HumanEntity> getViewers() { return viewers; }
}
