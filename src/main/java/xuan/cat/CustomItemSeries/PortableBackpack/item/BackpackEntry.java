package xuan.cat.CustomItemSeries.PortableBackpack.item;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import xuan.cat.NBTCatAPI.api.NBTAbstract;

/**
 * 这是一个背包的详细信息
 */
public class BackpackEntry {
    // 背包容器
    public Inventory inventory;
    // 背包物品
    public ItemStack item;
    // 背包是否在副手
    public boolean offHand;
    // Stored entries that could not be restored, written back on close so they are not lost
    public List<NBTAbstract> unrestored = new ArrayList<>();

    public BackpackEntry(Inventory inventory, ItemStack item, boolean offHand) {
        this.inventory = inventory;
        this.item = item;
        this.offHand = offHand;
    }

    /**
     * A match is either the same inventory object or this entry itself, compared by identity, so
     * an equal but separate inventory does not match.
     */
    public boolean matches(Object target) {
        return this.inventory == target || this == target;
    }
}
