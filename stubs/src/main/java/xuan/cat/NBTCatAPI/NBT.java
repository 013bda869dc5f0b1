// Stand-in for the NBTCatAPI library, written for this project from its callers: it cannot be had here.
package xuan.cat.NBTCatAPI;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.bukkit.inventory.ItemStack;

import xuan.cat.NBTCatAPI.api.NBTCompound;
import xuan.cat.NBTCatAPI.api.NBTList;

/**
 * Reads and writes an item's tag, the same one that its meta lives in.
 */
public final class NBT {
    /** A copy of the item's tag. */
    public static NBTCompound getItemNBT(ItemStack item) {
        return new NBTCompound(ItemStack.copy(item.getTag()));
    }

    /** A copy of the stack that carries a copy of the compound as its tag. */
    public static ItemStack setItemNBT(ItemStack item, NBTCompound compound) {
        final ItemStack stack = item.clone();
        stack.getTag().clear();
        stack.getTag().putAll(ItemStack.copy(compound.getValue()));
        return stack;
    }

    public static NBTCompound createCompound() { return new NBTCompound(new LinkedHashMap<>()); }
    public static NBTList createList() { return new NBTList(new ArrayList<>()); }
}
