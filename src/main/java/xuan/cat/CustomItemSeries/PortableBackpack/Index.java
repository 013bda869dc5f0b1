/*
 * Loads the plugin's settings from config.yml into static fields of BackpackConfig, then registers
 * one backpack item per enabled tier and one event listener. The plugin reference is stored first
 * because CustomItem builds its keys and registers listeners with it. Every config value must be
 * read before any backpack is constructed, because BackpackItem's constructor writes the display
 * name, lore and model data into its template stack at that moment. onDisable only logs a line.
 */
package xuan.cat.CustomItemSeries.PortableBackpack;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import xuan.cat.CustomItemSeries.PortableBackpack.item.CustomItem;
import xuan.cat.CustomItemSeries.PortableBackpack.item.Backpack9SlotRecipe;
import xuan.cat.CustomItemSeries.PortableBackpack.item.Backpack18SlotRecipe;
import xuan.cat.CustomItemSeries.PortableBackpack.item.Backpack27SlotRecipe;
import xuan.cat.CustomItemSeries.PortableBackpack.item.Backpack36SlotRecipe;
import xuan.cat.CustomItemSeries.PortableBackpack.item.Backpack45SlotRecipe;
import xuan.cat.CustomItemSeries.PortableBackpack.item.Backpack54SlotRecipe;
import xuan.cat.CustomItemSeries.PortableBackpack.listener.BackpackEventListener;
import xuan.cat.CustomItemSeries.PortableBackpack.listener.ListenerRegistry;

/**
 * As a JavaPlugin subclass, the server calls onEnable when the plugin is enabled and onDisable
 * when it is disabled.
 */
public final class Index extends JavaPlugin {
    @Override
    public void onEnable() {

        // CustomItem and ListenerRegistry read the plugin, so it is set before anything else.
        BackpackConfig.plugin = this;
        // saveDefaultConfig writes the bundled config only when no file exists yet, so a server
        // owner's edits survive restarts.
        saveDefaultConfig();
        final FileConfiguration config = this.getConfig();
        // Every tier is off unless its enable key is true; a disabled tier gets no item, recipe or
        // listener further down.
        BackpackConfig.x1Enable         = config.getBoolean("X1enable", false);
        BackpackConfig.x2Enable         = config.getBoolean("X2enable", false);
        BackpackConfig.x3Enable         = config.getBoolean("X3enable", false);
        BackpackConfig.x4Enable         = config.getBoolean("X4enable", false);
        BackpackConfig.x5Enable         = config.getBoolean("X5enable", false);
        BackpackConfig.x6Enable         = config.getBoolean("X6enable", false);
        // These flags are only stored here; nothing in this method reads them afterwards.
        BackpackConfig.x1CanComposite   = config.getBoolean("X1canComposite", false);
        BackpackConfig.x2CanComposite   = config.getBoolean("X2canComposite", false);
        BackpackConfig.x3CanComposite   = config.getBoolean("X3canComposite", false);
        BackpackConfig.x4CanComposite   = config.getBoolean("X4canComposite", false);
        BackpackConfig.x5CanComposite   = config.getBoolean("X5canComposite", false);
        BackpackConfig.x6CanComposite   = config.getBoolean("X6canComposite", false);
        // Material.valueOf needs the exact upper-case enum constant name. An unknown name throws
        // IllegalArgumentException, which ends onEnable before any tier is registered.
        BackpackConfig.x1Material       = Material.valueOf(config.getString("X1material", "WOODEN_SWORD"));
        BackpackConfig.x2Material       = Material.valueOf(config.getString("X2material", "WOODEN_SWORD"));
        BackpackConfig.x3Material       = Material.valueOf(config.getString("X3material", "WOODEN_SWORD"));
        BackpackConfig.x4Material       = Material.valueOf(config.getString("X4material", "WOODEN_SWORD"));
        BackpackConfig.x5Material       = Material.valueOf(config.getString("X5material", "WOODEN_SWORD"));
        BackpackConfig.x6Material       = Material.valueOf(config.getString("X6material", "WOODEN_SWORD"));
        // Each backpack tier's model data becomes the custom model data of its stacks.
        BackpackConfig.x1CustomModelData= config.getInt("X1customModelData", 1);
        BackpackConfig.x2CustomModelData= config.getInt("X2customModelData", 1);
        BackpackConfig.x3CustomModelData= config.getInt("X3customModelData", 1);
        BackpackConfig.x4CustomModelData= config.getInt("X4customModelData", 1);
        BackpackConfig.x5CustomModelData= config.getInt("X5customModelData", 1);
        BackpackConfig.x6CustomModelData= config.getInt("X6customModelData", 1);
        {
            // Each string is one row of a shaped-recipe grid of letters. With the default, three
            // rows form a 3x3 pattern with V in the centre, C bottom middle and L everywhere else.
            // Each list entry is turned into a string with toString, and a null list gives an
            // empty array.
            final List<?> configList   = config.getList("X1compositeFormula", Arrays.asList("LLL", "LVL", "LCL"));
            final String[] newList      = new String[configList==null ? 0 : configList.size()];
            for(int index = 0; index < newList.length; index++)    newList[index] = configList.get(index).toString();
            BackpackConfig.x1CompositeFormula = newList;
        }
        {
            // The same list-to-array conversion repeats for tiers two to six, and each writes only
            // its own tier's array.
            final List<?> configList   = config.getList("X2compositeFormula", Arrays.asList("LLL", "LVL", "LCL"));
            final String[] newList      = new String[configList==null ? 0 : configList.size()];
            for(int index = 0; index < newList.length; index++)    newList[index] = configList.get(index).toString();
            BackpackConfig.x2CompositeFormula = newList;
        }
        {
            final List<?> configList   = config.getList("X3compositeFormula", Arrays.asList("LLL", "LVL", "LCL"));
            final String[] newList      = new String[configList==null ? 0 : configList.size()];
            for(int index = 0; index < newList.length; index++)    newList[index] = configList.get(index).toString();
            BackpackConfig.x3CompositeFormula = newList;
        }
        {
            final List<?> configList   = config.getList("X4compositeFormula", Arrays.asList("LLL", "LVL", "LCL"));
            final String[] newList      = new String[configList==null ? 0 : configList.size()];
            for(int index = 0; index < newList.length; index++)    newList[index] = configList.get(index).toString();
            BackpackConfig.x4CompositeFormula = newList;
        }
        {
            final List<?> configList   = config.getList("X5compositeFormula", Arrays.asList("LLL", "LVL", "LCL"));
            final String[] newList      = new String[configList==null ? 0 : configList.size()];
            for(int index = 0; index < newList.length; index++)    newList[index] = configList.get(index).toString();
            BackpackConfig.x5CompositeFormula = newList;
        }
        {
            final List<?> configList   = config.getList("X6compositeFormula", Arrays.asList("LLL", "LVL", "LCL"));
            final String[] newList      = new String[configList==null ? 0 : configList.size()];
            for(int index = 0; index < newList.length; index++)    newList[index] = configList.get(index).toString();
            BackpackConfig.x6CompositeFormula = newList;
        }
        {
            // Maps recipe letters to materials. When the section is absent, the map is left as it
            // is.
            final ConfigurationSection configList = config.getConfigurationSection("X1compositeMaterial");
            if(configList!=null) {
                for (String key : configList.getKeys(false))
                    BackpackConfig.x1CompositeMaterial.put(key.charAt(0), Material.valueOf(configList.getString(key)));
            }
        }
        {
            final ConfigurationSection configList = config.getConfigurationSection("X2compositeMaterial");
            if(configList!=null) {
                for (String key : configList.getKeys(false))
                    BackpackConfig.x2CompositeMaterial.put(key.charAt(0), Material.valueOf(configList.getString(key)));
            }
        }
        {
            final ConfigurationSection configList = config.getConfigurationSection("X3compositeMaterial");
            if(configList!=null) {
                for (String key : configList.getKeys(false))
                    BackpackConfig.x3CompositeMaterial.put(key.charAt(0), Material.valueOf(configList.getString(key)));
            }
        }
        {
            final ConfigurationSection configList = config.getConfigurationSection("X4compositeMaterial");
            if(configList!=null) {
                for (String key : configList.getKeys(false))
                    BackpackConfig.x4CompositeMaterial.put(key.charAt(0), Material.valueOf(configList.getString(key)));
            }
        }
        {
            final ConfigurationSection configList = config.getConfigurationSection("X5compositeMaterial");
            if(configList!=null) {
                for (String key : configList.getKeys(false))
                    BackpackConfig.x5CompositeMaterial.put(key.charAt(0), Material.valueOf(configList.getString(key)));
            }
        }
        {
            final ConfigurationSection configList = config.getConfigurationSection("X6compositeMaterial");
            if(configList!=null) {
                for (String key : configList.getKeys(false))
                    BackpackConfig.x6CompositeMaterial.put(key.charAt(0), Material.valueOf(configList.getString(key)));
            }
        }
        // These strings become the backpack's name and lore when each BackpackItem builds its
        // template.
        BackpackConfig.textDisplayName  = config.getString("textDisplayName", "Lightweight backpack");
        BackpackConfig.textLore0        = config.getString("textLore0", "[Hand Holding] Right mouse button");
        BackpackConfig.textLore1        = config.getString("textLore1", "- Open backpack");
        BackpackConfig.textLore2        = config.getString("textLore2", "[data]");
        BackpackConfig.textLore3        = config.getString("textLore3", "- Available slots ");
        BackpackConfig.inventoryTitle   = config.getString("textDisplayName", "Lightweight backpack inventory");

        // Tiers are registered from Backpack9SlotRecipe up to Backpack54SlotRecipe. This order
        // matters because CustomItem.find returns the first registered type that matches a stack.
        // register also adds each tier's recipe and subscribes the tier to server events.
        if(BackpackConfig.x1Enable) CustomItem.register(new Backpack9SlotRecipe());
        if(BackpackConfig.x2Enable) CustomItem.register(new Backpack18SlotRecipe());
        if(BackpackConfig.x3Enable) CustomItem.register(new Backpack27SlotRecipe());
        if(BackpackConfig.x4Enable) CustomItem.register(new Backpack36SlotRecipe());
        if(BackpackConfig.x5Enable) CustomItem.register(new Backpack45SlotRecipe());
        if(BackpackConfig.x6Enable) CustomItem.register(new Backpack54SlotRecipe());
        // This listener is registered whatever tiers are enabled.
        ListenerRegistry.register(new BackpackEventListener());

        this.getLogger().info("enable");

    }

    @Override
    public void onDisable() {

        this.getLogger().info("disable");

    }

}
