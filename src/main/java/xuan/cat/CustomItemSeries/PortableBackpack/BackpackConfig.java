/*
 * Holds, in static fields, every setting read from config.yml, one group of fields per backpack
 * tier plus the shared texts. Being static, the values are global to the JVM, and each enable
 * overwrites whatever the previous one set.
 */
package xuan.cat.CustomItemSeries.PortableBackpack;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.plugin.Plugin;

/**
 * Settings that Index reads from config.yml; X1..X6 are the 9, 18, 27, 36, 45 and 54 slot
 * backpacks.
 */
public final class BackpackConfig {
    /**
     * Set when the plug-in is enabled; the tests expect it to be the very plug-in the manager
     * loaded.
     */
    public static Plugin plugin;

    /**
     * A tier whose enable flag is off gets neither an item nor a recipe; a tier can be enabled yet
     * have no recipe when its canComposite flag is off.
     */
    public static boolean  x1Enable, x2Enable, x3Enable, x4Enable, x5Enable, x6Enable;
    public static boolean  x1CanComposite, x2CanComposite, x3CanComposite, x4CanComposite, x5CanComposite, x6CanComposite;
    public static Material x1Material, x2Material, x3Material, x4Material, x5Material, x6Material;
    /**
     * Copied onto each tier's item; with the bundled config, tier 1 uses model data 1.
     */
    public static int      x1CustomModelData, x2CustomModelData, x3CustomModelData, x4CustomModelData, x5CustomModelData, x6CustomModelData;
    /**
     * The rows of a tier's shaped recipe, such as LLL, LVL, LCL; each symbol in them is looked up
     * in the matching material map.
     */
    public static String[] x1CompositeFormula, x2CompositeFormula, x3CompositeFormula, x4CompositeFormula, x5CompositeFormula, x6CompositeFormula;
    // Recipe symbol to ingredient; Index puts into these, so they start empty.
    public static Map<Character, Material> x1CompositeMaterial = new HashMap<>();
    public static Map<Character, Material> x2CompositeMaterial = new HashMap<>();
    public static Map<Character, Material> x3CompositeMaterial = new HashMap<>();
    public static Map<Character, Material> x4CompositeMaterial = new HashMap<>();
    public static Map<Character, Material> x5CompositeMaterial = new HashMap<>();
    public static Map<Character, Material> x6CompositeMaterial = new HashMap<>();

    /**
     * Texts shown on every tier's item; the lore holds four lines, the fourth of which ends with
     * the tier's slot count.
     */
    public static String textDisplayName, textLore0, textLore1, textLore2, textLore3;
    /**
     * When config.yml lacks this key, the value is Lightweight backpack inventory.
     */
    public static String inventoryTitle;
}
