/*
 * Runs one player's whole session against the plug-in loaded from target/classes: it enables the
 * plug-in, logs the player in, crafts the tier 1 backpack, opens it with a right click, fills two
 * slots, closes it, prints what was saved on the item and then reopens it to print the restored
 * slots. All steps share one plug-in manager and one player, and their order matters: the backpack
 * must be in the main hand before the right click, and the contents reach the item only when
 * closing fires the close event.
 */
package xuan.cat.CustomItemSeries.PortableBackpack.example;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

import xuan.cat.NBTCatAPI.NBT;

/**
 * One player's session with the plug-in on the stand-in server in stubs/: craft, open, fill,
 * close and reopen the 9-slot backpack.
 */
public class ExampleSession {
    public static void main(String[] args) throws Exception {
        final PluginManager server = Bukkit.getPluginManager();
        final File serverFolder = Files.createTempDirectory("server").toFile();
        // Loads from the compiled classes, so the build must have run first; the temporary
        // directory serves as the server folder that holds the plug-in's data folder.
        final Plugin plugin = server.loadPlugin(new File("target/classes"), serverFolder);
        server.enablePlugin(plugin);
        // Prints true once enabling has written the bundled config.yml into the data folder.
        System.out.println("config written: " + new File(plugin.getDataFolder(), "config.yml").exists());

        final Player player = new Player(new World());
        // Logging in is what makes the player discover every tier's recipe.
        server.callEvent(new PlayerLoginEvent(player));

        // NamespacedKey lowers both parts, so this mixed-case name still finds the recipe the
        // plug-in added.
        final ShapedRecipe recipe = Bukkit.getRecipe(new NamespacedKey(plugin, "PortableBackpackX1"));
        System.out.println("recipe " + recipe.getKey() + ": " + String.join(" / ", recipe.getShape()));
        recipe.getIngredientMap().forEach((symbol, item) -> System.out.println("  " + symbol + " = " + item.getType()));

        final Inventory workbench = new Inventory(InventoryType.WORKBENCH, 10, "Crafting");
        workbench.setItem(0, recipe.getResult());
        // A left click lets the craft through and gives the result in slot 0 a fresh code; a shift
        // click would be cancelled instead.
        server.callEvent(new CraftItemEvent(player, workbench, 0, ClickType.LEFT));
        // The crafted item, not the recipe's result, goes in hand, so the opened backpack is the
        // one carrying the fresh code.
        player.getInventory().setItemInMainHand(workbench.getItem(0));

        final PlayerInteractEvent rightClick = new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR,
                player.getInventory().getItemInMainHand(), null, EquipmentSlot.HAND);
        server.callEvent(rightClick);
        // Null here would mean the click opened nothing.
        final Inventory backpack = player.getOpenInventory();
        System.out.println("opened \"" + backpack.getTitle() + "\" with " + backpack.getSize() + " slots");

        final ItemStack diamonds = new ItemStack(Material.DIAMOND, 5);
        final ItemMeta meta = diamonds.getItemMeta();
        meta.setDisplayName("Savings");
        diamonds.setItemMeta(meta);
        backpack.setItem(0, new ItemStack(Material.STONE, 32));
        backpack.setItem(4, diamonds);
        // Closing fires the close event while the backpack is still open, and that is when its
        // slots are written back into the item in hand.
        player.closeInventory();

        final ItemStack saved = player.getInventory().getItemInMainHand();
        System.out.println("lore: " + saved.getItemMeta().getLore());
        // The damage follows how full the backpack is, counted against the wooden sword's maximum
        // durability of 59.
        System.out.println("damage: " + saved.getItemMeta().getDamage() + " of " + saved.getType().getMaxDurability());
        System.out.println("saved: " + NBT.getItemNBT(saved).getCompound("Inventory").getValue());

        // Right-clicking the saved item opens a new inventory filled from its stored contents.
        server.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, saved, null, EquipmentSlot.HAND));
        final Inventory reopened = player.getOpenInventory();
        // Empty slots come back as null, hence the check before printing.
        for (int slot = 0; slot < reopened.getSize(); slot++) {
            final ItemStack item = reopened.getItem(slot);
            if (item != null)
                System.out.println("slot " + slot + ": " + item.getAmount() + " " + item.getType() + " " + item.getItemMeta().getDisplayName());
        }
        player.closeInventory();
        server.disablePlugin(plugin);
    }
}
