// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;

/**
 * The server's state: its plug-in manager and the recipes added under their keys.
 */
public final class Bukkit {
    private static final PluginManager pluginManager = new PluginManager();
    private static final Map<NamespacedKey, ShapedRecipe> recipes = new LinkedHashMap<>();

    public static PluginManager getPluginManager() { return pluginManager; }

    /** Keeps the recipe under its key; a key that is taken already keeps its first recipe. */
    public static boolean addRecipe(ShapedRecipe recipe) {
        return recipes.putIfAbsent(recipe.getKey(), recipe) == null;
    }

    public static ShapedRecipe getRecipe(NamespacedKey key) { return recipes.get(key); }

    /**
     * The owner is ignored here. Bukkit keeps it as the inventory's holder.
     */
    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(InventoryType.CHEST, size, title);
    }
}
