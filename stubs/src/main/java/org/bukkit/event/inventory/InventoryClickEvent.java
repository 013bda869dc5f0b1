// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A click on a slot; this stand-in takes the raw slot as the slot of the clicked inventory. A
 * number key click names the hotbar slot whose item it swaps in; otherwise the button is -1.
 */
public class InventoryClickEvent extends Event {
    private final HumanEntity whoClicked;
    private final Inventory clickedInventory;
    private final int rawSlot;
    private final ClickType click;
    private final int hotbarButton;
    private ItemStack cursor;
    private Result result = Result.DEFAULT;

    public InventoryClickEvent(HumanEntity whoClicked, Inventory clickedInventory, int rawSlot, ClickType click) {
        this(whoClicked, clickedInventory, rawSlot, click, -1);
    }

    public InventoryClickEvent(HumanEntity whoClicked, Inventory clickedInventory, int rawSlot, ClickType click, int hotbarButton) {
        this.hotbarButton = hotbarButton;
        this.whoClicked = whoClicked;
        this.clickedInventory = clickedInventory;
        this.rawSlot = rawSlot;
        this.click = click;
    }

    public HumanEntity getWhoClicked() { return whoClicked; }
    public Inventory getClickedInventory() { return clickedInventory; }
    public int getRawSlot() { return rawSlot; }
    public ClickType getClick() { return click; }
    public int getHotbarButton() { return hotbarButton; }
    /** The item held on the mouse, which a click puts down. */
    public ItemStack getCursor() { return cursor; }
    public void setCursor(ItemStack cursor) { this.cursor = cursor; }
    public Result getResult() { return result; }
    public void setResult(Result result) { this.result = result; }
    public ItemStack getCurrentItem() { return clickedInventory == null ? null : clickedInventory.getItem(rawSlot); }
    public void setCurrentItem(ItemStack item) { clickedInventory.setItem(rawSlot, item); }
}
