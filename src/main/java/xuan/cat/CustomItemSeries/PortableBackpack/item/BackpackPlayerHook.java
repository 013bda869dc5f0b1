/*
 * Lets a custom item supply its shaped recipe and unlock it for players.
 */
package xuan.cat.CustomItemSeries.PortableBackpack.item;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;

public interface BackpackPlayerHook {
    ShapedRecipe createRecipe();
    boolean discover(Player player );
}
