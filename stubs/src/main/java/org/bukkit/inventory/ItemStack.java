// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A stack of one material. Its meta lives in one tag of nested maps and lists that the stack
 * owns, which the NBT stand-in reads and writes too.
 */
public class ItemStack implements Cloneable {
    private final Material type;
    private final int amount;
    private final Map<String, Object> tag = new LinkedHashMap<>();

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }

    /** Host side: the tag itself. */
    public Map<String, Object> getTag() { return tag; }

    /** A copy of the meta, or null for air. */
    public ItemMeta getItemMeta() { return type == Material.AIR ? null : new ItemMeta(copy(tag)); }

    /** Stores a copy of the meta; null clears it. */
    public boolean setItemMeta(ItemMeta meta) {
        tag.clear();
        if (meta != null) tag.putAll(copy(meta.getTag()));
        return true;
    }

    @Override
    public ItemStack clone() {
        final ItemStack stack = new ItemStack(type, amount);
        stack.tag.putAll(copy(tag));
        return stack;
    }

    /** A deep copy of nested maps and lists; other values are shared. */
    @SuppressWarnings("unchecked")
    public static <T> T copy(T value) {
        if (value instanceof Map) {
            final Map<Object, Object> map = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((key, element) -> map.put(key, copy(element)));
            return (T) map;
        }
        if (value instanceof List) {
            final List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) list.add(copy(element));
            return (T) list;
        }
        return value;
    }
}
