/*
 * Checks how enabling reads a config.yml the test writes beforehand, which enabling leaves in
 * place. Each call to enable writes the given lines into the data folder and then enables the
 * plug-in from target/classes. One test shows that an unknown material stops enabling with an
 * exception, that missing keys take defaults, and how the enable and canComposite flags decide
 * which tiers get an item and a recipe.
 */
package xuan.cat.CustomItemSeries.PortableBackpack;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import xuan.cat.CustomItemSeries.PortableBackpack.item.CustomItem;

/** How Index reads a user's config.yml, which enabling leaves in place. */
class ConfigTest {
    /**
     * Not static, so each test gets its own folder; both enables within one test share it.
     */
    @TempDir File serverFolder;

    Plugin enable(String... configLines) throws Exception {
        final PluginManager server = Bukkit.getPluginManager();
        final Plugin plugin = server.loadPlugin(new File("target/classes"), serverFolder);
        // The data folder is made first, since nothing has created it yet before enabling.
        plugin.getDataFolder().mkdirs();
        Files.write(new File(plugin.getDataFolder(), "config.yml").toPath(), List.of(configLines));
        server.enablePlugin(plugin);
        return plugin;
    }

    @Test
    void unknownMaterialsStopEnablingAndMissingKeysTakeTheDefaults() throws Exception {
        // An unknown material name makes enabling throw IllegalArgumentException instead of
        // falling back to a default.
        assertThrows(IllegalArgumentException.class, () -> enable("X1enable: true", "X1material: NO_SUCH_MATERIAL"));

        // Tier 2 is disabled despite canComposite, tier 3 is enabled without a recipe, and tiers 4
        // to 6 have no keys at all.
        final Plugin plugin = enable("X1enable: true", "X1canComposite: true", "X1compositeMaterial: {L: LEATHER}",
                "X2enable: false", "X2canComposite: true",
                "X3enable: true", "X3canComposite: false");
        final List<String> registered = new ArrayList<>();
        for (CustomItem item : CustomItem.getRegistered()) registered.add(item.getTypeId());
        // Only tiers 1 and 3 register items, so a missing enable key counts as off.
        assertEquals(List.of("PortableBackpackX1", "PortableBackpackX3"), registered);
        assertNull(Bukkit.getRecipe(new NamespacedKey(plugin, "PortableBackpackX2")));
        // Tier 3 registers an item but no recipe, because canComposite is false.
        assertNull(Bukkit.getRecipe(new NamespacedKey(plugin, "PortableBackpackX3")));

        final ShapedRecipe recipe = Bukkit.getRecipe(new NamespacedKey(plugin, "PortableBackpackX1"));
        // The shape falls back to the default rows, yet L takes the LEATHER given in the file.
        assertArrayEquals(new String[] {"LLL", "LVL", "LCL"}, recipe.getShape());
        assertEquals(Material.LEATHER, recipe.getIngredientMap().get('L').getType());
        final ItemMeta meta = recipe.getResult().getItemMeta();
        assertEquals(Material.WOODEN_SWORD, recipe.getResult().getType());
        assertEquals(1, meta.getCustomModelData());
        assertEquals(ChatColor.AQUA + "Lightweight backpack", meta.getDisplayName());
        // The first lore line defaults to the green right-click hint.
        assertEquals(ChatColor.GREEN + "[Hand Holding] Right mouse button", meta.getLore().get(0));
        assertEquals("Lightweight backpack inventory", BackpackConfig.inventoryTitle);
    }
}
