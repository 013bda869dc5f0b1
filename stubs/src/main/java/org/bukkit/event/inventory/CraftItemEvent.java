// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;

/** A click on the result slot of a crafting grid. */
public class CraftItemEvent extends InventoryClickEvent {
    public CraftItemEvent(HumanEntity whoClicked, Inventory clickedInventory, int rawSlot, ClickType click) {
        super(whoClicked, clickedInventory, rawSlot, click);
    }
}
