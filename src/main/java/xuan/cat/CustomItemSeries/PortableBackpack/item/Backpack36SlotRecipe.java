/*
 * Builds the backpack item from BackpackConfig's x4 settings, passing 36 to BackpackItem, and
 * turns the x4 crafting settings into a shaped recipe whose result is that item, with type id
 * PortableBackpackX4.
 */
package xuan.cat.CustomItemSeries.PortableBackpack.item;

import org.bukkit.inventory.ShapedRecipe;

import xuan.cat.CustomItemSeries.PortableBackpack.BackpackConfig;

public class Backpack36SlotRecipe extends BackpackItem {
    public Backpack36SlotRecipe() {
        super(BackpackConfig.x4Material, BackpackConfig.x4CustomModelData, 36);
    }
    @Override
    public ShapedRecipe createRecipe() {
        // The config flag is checked first, so buildItem is never called for a disabled recipe,
        // and callers get null.
        if (!BackpackConfig.x4CanComposite) return null;
        ShapedRecipe recipe = new ShapedRecipe(this.getItemKey(), this.buildItem());
        recipe.shape(BackpackConfig.x4CompositeFormula);
        // Every character used in the shape needs an ingredient here, and the map is read
        // as characters to materials.
        for (Character key : BackpackConfig.x4CompositeMaterial.keySet()) {
            recipe.setIngredient(key, BackpackConfig.x4CompositeMaterial.get(key));
        }
        // Every backpack recipe class sets this same group, which the recipe book uses to list
        // them together.
        recipe.setGroup("PortableBackpack");
        return recipe;
    }

    @Override
    public String getTypeId() {
        return "PortableBackpackX4";
    }
}
