/*
 * Hooks player login and crafting for custom items. On login, each registered CustomItem that
 * implements BackpackPlayerHook has discover called with the joining player. In a workbench or the
 * player's own 2x2 grid, a result carrying the CustomItem.randomKey string tag cannot be
 * shift-clicked out. When such a result is crafted, its tag is overwritten with a fresh random
 * UUID, so crafted copies carry different data and do not stack together.
 */
package xuan.cat.CustomItemSeries.PortableBackpack.listener;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

import xuan.cat.CustomItemSeries.PortableBackpack.item.BackpackPlayerHook;
import xuan.cat.CustomItemSeries.PortableBackpack.item.CustomItem;

/**
 * 这是一个常用的标准监听组
 */
public class BackpackEventListener extends ListenerRegistry implements BackpackListener {
    @SuppressWarnings({"deprecation"})
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerLogin(PlayerLoginEvent event) {
        Player player = event.getPlayer();
        // The list is read at each login, so an item registered later is not discovered for
        // players who are already online.
        for (CustomItem item : CustomItem.getRegistered()) {
            if (item instanceof BackpackPlayerHook) {
                ((BackpackPlayerHook) item).discover(player);
            }
        }
    }

    /**
     * A shift-click on a result can produce several copies from one craft, and they would all
     * share one random tag, so that path is blocked and the player is told why.
     */
    @SuppressWarnings({"deprecation"})
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onInventoryClick(InventoryClickEvent event) {
        ClickType clickType = event.getClick();
        HumanEntity player = event.getWhoClicked();
        int rawSlot = event.getRawSlot();
        Inventory inventory = event.getClickedInventory();
        ItemStack currentItem = event.getCurrentItem();
        if (inventory != null && currentItem != null) { // 点击物品时
            if (inventory.getType() == InventoryType.WORKBENCH || inventory.getType() == InventoryType.CRAFTING) { // 在合成表时
                // Raw slot 0 is the result slot in both the workbench and the 2x2 crafting view.
                if (rawSlot == 0) { // 点击产物时
                    ItemMeta meta = currentItem.getItemMeta();
                    if (meta != null) {
                        PersistentDataContainer dataContainer = meta.getPersistentDataContainer();
                        if (dataContainer.has(CustomItem.randomKey, PersistentDataType.STRING)) { // 如果存在随机码
                            // Other click types, such as a plain left click, are let through and
                            // reach onCraftItem, which gives the single crafted item its own tag.
                            if (clickType == ClickType.SHIFT_LEFT || clickType == ClickType.SHIFT_RIGHT) { // 阻止SHIFT快速合成
                                player.sendMessage(ChatColor.RED + "物品 [" + meta.getDisplayName() + ChatColor.RESET + ChatColor.RED + "] 不可堆疊, 禁止同時多數量合成");
                                event.setResult(Event.Result.DENY);
                                event.setCancelled(true);
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressWarnings({"deprecation"})
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCraftItem(CraftItemEvent event) {
        // CraftItemEvent is a click event, so the clicked inventory and current item are the grid
        // and its result.
        Inventory inventory = event.getClickedInventory();
        ItemStack currentItem = event.getCurrentItem();
        if (inventory != null && currentItem != null) { // 点击物品时
            if (inventory.getType() == InventoryType.WORKBENCH || inventory.getType() == InventoryType.CRAFTING) { // 在合成表时
                ItemMeta meta = currentItem.getItemMeta();
                if (meta != null) {
                    PersistentDataContainer dataContainer = meta.getPersistentDataContainer();
                    // Only results that already carry the tag are changed, so ordinary crafting
                    // results pass through untouched.
                    if (dataContainer.has(CustomItem.randomKey, PersistentDataType.STRING)) { // 如果存在随机码
                        // 创建随机码确保不可堆叠
                        dataContainer.set(CustomItem.randomKey, PersistentDataType.STRING, UUID.randomUUID().toString());
                        // The meta is a copy, so it must be written back to the item and the item
                        // set back as the current result for the new tag to reach the crafted
                        // stack.
                        currentItem.setItemMeta(meta);
                        event.setCurrentItem(currentItem);
                    }
                }
            }
        }
    }
}
