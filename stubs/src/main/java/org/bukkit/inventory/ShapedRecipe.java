// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

/** A recipe of up to three rows, each symbol standing for an ingredient. */
public class ShapedRecipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private final Map<Character, ItemStack> ingredients = new LinkedHashMap<>();
    private String[] rows = new String[0];
    private String group = "";

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result.clone();
    }

    public ShapedRecipe shape(String... rows) {
        // Unchecked here; Bukkit requires 1 to 3 equal-length rows of 1 to 3 symbols.
        this.rows = rows.clone();
        return this;
    }

    public ShapedRecipe setIngredient(char symbol, Material ingredient) {
        ingredients.put(symbol, new ItemStack(ingredient));
        return this;
    }

    public void setGroup(String group) { this.group = group; }
    public String getGroup() { return group; }
    public NamespacedKey getKey() { return key; }
    public ItemStack getResult() { return result.clone(); }
    public String[] getShape() { return rows.clone(); }
    public Map<Character, ItemStack> getIngredientMap() { return new LinkedHashMap<>(ingredients); }
}
