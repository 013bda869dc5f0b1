/*
 * Builds the backpack item from BackpackConfig's x1 settings, passing 9 to BackpackItem, and turns
 * the x1 crafting settings into a shaped recipe whose result is that item, with type id
 * PortableBackpackX1.
 */
package xuan.cat.CustomItemSeries.PortableBackpack.item;

import org.bukkit.inventory.ShapedRecipe;

import xuan.cat.CustomItemSeries.PortableBackpack.BackpackConfig;

public class Backpack9SlotRecipe extends BackpackItem {
    public Backpack9SlotRecipe() {
        super(BackpackConfig.x1Material, BackpackConfig.x1CustomModelData, 9);
    }
    @Override
    public ShapedRecipe createRecipe() {
        // The config flag is checked first, so buildItem is never called for a disabled recipe,
        // and callers get null.
        if (!BackpackConfig.x1CanComposite) return null;
        ShapedRecipe recipe = new ShapedRecipe(this.getItemKey(), this.buildItem());
        recipe.shape(BackpackConfig.x1CompositeFormula);
        // Every character used in the shape needs an ingredient here, and the map is read
        // as characters to materials.
        for (Character key : BackpackConfig.x1CompositeMaterial.keySet()) {
            recipe.setIngredient(key, BackpackConfig.x1CompositeMaterial.get(key));
        }
        // Every backpack recipe class sets this same group, which the recipe book uses to list
        // them together.
        recipe.setGroup("PortableBackpack");
        return recipe;
    }
    @Override
    public String getTypeId() {
        return "PortableBackpackX1";
    }
}
