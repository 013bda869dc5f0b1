/*
 * Builds the backpack item from BackpackConfig's x6 settings, passing 54 to BackpackItem, and
 * turns the x6 crafting settings into a shaped recipe whose result is that item, with type id
 * PortableBackpackX6.
 */
package xuan.cat.CustomItemSeries.PortableBackpack.item;

import org.bukkit.inventory.ShapedRecipe;

import xuan.cat.CustomItemSeries.PortableBackpack.BackpackConfig;

public class Backpack54SlotRecipe extends BackpackItem {
    public Backpack54SlotRecipe() {
        super(BackpackConfig.x6Material, BackpackConfig.x6CustomModelData, 54);
    }
    @Override
    public ShapedRecipe createRecipe() {
        // The config flag is checked first, so buildItem is never called for a disabled recipe,
        // and callers get null.
        if (!BackpackConfig.x6CanComposite) return null;
        ShapedRecipe recipe = new ShapedRecipe(this.getItemKey(), this.buildItem());
        recipe.shape(BackpackConfig.x6CompositeFormula);
        // Every character used in the shape needs an ingredient here, and the map is read
        // as characters to materials.
        for (Character key : BackpackConfig.x6CompositeMaterial.keySet()) {
            recipe.setIngredient(key, BackpackConfig.x6CompositeMaterial.get(key));
        }
        // Every backpack recipe class sets this same group, which the recipe book uses to list
        // them together.
        recipe.setGroup("PortableBackpack");
        return recipe;
    }
    @Override
    public String getTypeId() {
        return "PortableBackpackX6";
    }
}
