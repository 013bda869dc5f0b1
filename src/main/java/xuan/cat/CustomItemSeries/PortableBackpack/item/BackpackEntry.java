package xuan.cat.CustomItemSeries.PortableBackpack.item;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * 这是一个背包的详细信息
 */
public class BackpackEntry {
    // 背包容器
    public Inventory inventory;
    // 背包物品
    public ItemStack item;
    // 背包锁定状态
    public boolean locked;

    public BackpackEntry(Inventory inventory, ItemStack item, boolean locked) {
        this.inventory = inventory;
        this.item = item;
        this.locked = locked;
    }

    /**
     * A match is either the same inventory object or this entry itself, compared by identity, so
     * an equal but separate inventory does not match.
     */
    public boolean matches(Object target) {
        return this.inventory == target || this == target;
    }
}
