/*
 * Checks the plug-in's jobs end to end on the bundled config.yml: one plug-in is enabled once for
 * the whole class, and each test drives it by firing events on fresh players through the shared
 * plug-in manager. Helpers build tier keys, fetch a tier's backpack from its recipe, put it in a
 * hand and right-click it open, so tests can fill, close and reopen it. A logger handler collects
 * the plug-in's log messages, letting the class check on disabling that exactly one enable and one
 * disable were logged.
 */
package xuan.cat.CustomItemSeries.PortableBackpack;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import xuan.cat.CustomItemSeries.PortableBackpack.item.CustomItem;
import xuan.cat.CustomItemSeries.PortableBackpack.listener.ListenerRegistry;
import xuan.cat.NBTCatAPI.NBT;

/** The jobs of ../shared/JOBS.md and the rules they rest on, on the bundled config.yml. */
class BackpackJobsTest {
    /**
     * The plug-in manager and the recipe map behind it are static server state, shared by every
     * test in the class.
     */
    static final PluginManager server = Bukkit.getPluginManager();
    static final Logger logger = Logger.getLogger("PortableBackpack");
    /**
     * Filled only by the handler added in enable, so mid-class it holds just the enable message.
     */
    static final List<String> log = new ArrayList<>();
    /**
     * Static, so the whole class shares one server folder, matching the single enable.
     */
    @TempDir static File serverFolder;
    static Plugin plugin;

    @BeforeAll
    static void enable() throws Exception {
        // The handler must be attached before loading, or the enable message would be lost.
        logger.addHandler(new Handler() {
            @Override public void publish(LogRecord record) { log.add(record.getMessage()); }
            @Override public void flush() {}
            @Override public void close() {}
        });
        plugin = server.loadPlugin(new File("target/classes"), serverFolder);
        server.enablePlugin(plugin);
    }

    @AfterAll
    static void disable() {
        server.disablePlugin(plugin);
        // Checked after disabling, because only then should the disable message have been logged.
        assertEquals(List.of("enable", "disable"), log);
    }

    static NamespacedKey key(int tier) { return new NamespacedKey(plugin, "PortableBackpackX" + tier); }
    /**
     * The backpack every test starts from is the result of the tier's registered recipe.
     */
    static ItemStack backpack(int tier) { return Bukkit.getRecipe(key(tier)).getResult(); }
    /**
     * The code is the string the item stores under CustomItem.randomKey; it is null when the item
     * has none.
     */
    static String code(ItemStack item) { return item.getItemMeta().getPersistentDataContainer().get(CustomItem.randomKey, PersistentDataType.STRING); }
    /**
     * Each test gets a new player, so open inventories, messages and discovered recipes never
     * carry over between tests.
     */
    static Player player() { return new Player(new World()); }

    static PlayerInteractEvent rightClick(Player player, ItemStack item, Block block, EquipmentSlot hand) {
        // A null block stands for clicking the air; any block makes it a block click, so the
        // plug-in can check what was clicked.
        final PlayerInteractEvent event = new PlayerInteractEvent(player, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, item, block, hand);
        server.callEvent(event);
        return event;
    }

    static Inventory open(Player player, ItemStack backpack, EquipmentSlot hand) {
        // The backpack goes into the chosen hand first, because closing writes the contents back
        // into the item held in that hand.
        if (hand == EquipmentSlot.HAND) player.getInventory().setItemInMainHand(backpack);
        else player.getInventory().setItemInOffHand(backpack);
        rightClick(player, backpack, null, hand);
        return player.getOpenInventory();
    }

    /**
     * Returns the fired event so a test can read its cancelled state or result in one expression.
     */
    static <E extends Event> E call(E event) {
        server.callEvent(event);
        return event;
    }

    @Test
    void enableWritesTheBundledConfigAndRegistersEveryTier() throws Exception {
        // Byte-for-byte equality shows the file was copied unchanged; the bundled copy is read
        // from the classpath.
        try (InputStream bundled = Index.class.getResourceAsStream("/config.yml")) {
            assertArrayEquals(bundled.readAllBytes(), Files.readAllBytes(new File(plugin.getDataFolder(), "config.yml").toPath()));
        }
        assertSame(plugin, BackpackConfig.plugin);
        // With the bundled config, all six tiers register an item, and a single listener handles
        // all of them.
        assertEquals(6, CustomItem.getRegistered().size());
        assertEquals(1, ListenerRegistry.getRegistered().size());
        assertEquals(List.of("enable"), log);
    }

    @Test
    void eachTierHasItsItemAndRecipe() {
        final ShapedRecipe recipe = Bukkit.getRecipe(key(1));
        // The key is lowered on both sides of the colon, whatever case the plug-in's name and the
        // tier id use.
        assertEquals("portablebackpack:portablebackpackx1", recipe.getKey().toString());
        assertArrayEquals(new String[] {"LLL", "LVL", "LCL"}, recipe.getShape());
        assertEquals(Material.STRING, recipe.getIngredientMap().get('V').getType());
        // Tier 1 takes string and tier 6 takes netherite ingot for V, so each tier's ingredients
        // come from its own map.
        assertEquals(Material.NETHERITE_INGOT, Bukkit.getRecipe(key(6)).getIngredientMap().get('V').getType());
        assertEquals("PortableBackpack", recipe.getGroup());
        final ItemStack item = recipe.getResult();
        final ItemMeta meta = item.getItemMeta();
        assertEquals(Material.WOODEN_SWORD, item.getType());
        assertEquals(1, meta.getCustomModelData());
        assertEquals(ChatColor.AQUA + "Lightweight backpack", meta.getDisplayName());
        // The fourth lore line carries the slot count: 9 for tier 1 and 54 for tier 6.
        assertEquals(ChatColor.WHITE + "- Available slots " + ChatColor.AQUA + 9, meta.getLore().get(3));
        assertEquals(ChatColor.WHITE + "- Available slots " + ChatColor.AQUA + 54, backpack(6).getItemMeta().getLore().get(3));
        assertEquals(EnumSet.allOf(ItemFlag.class), meta.getItemFlags());
        assertNotNull(code(item));
        // A fresh backpack shows damage 58 out of 59, the same value an empty one gets after
        // closing.
        assertEquals(58, meta.getDamage());
    }

    @Test
    void loginDiscoversEveryRecipe() {
        final Player player = call(new PlayerLoginEvent(player())).getPlayer();
        for (int tier = 1; tier <= 6; tier++) assertTrue(player.hasDiscoveredRecipe(key(tier)));
    }

    @Test
    void craftingGivesAFreshCodeAndDeniesShiftClicks() {
        final Player player = player();
        final Inventory workbench = new Inventory(InventoryType.WORKBENCH, 10, "Crafting");
        final ItemStack result = backpack(1);
        final String recipeCode = code(result);
        workbench.setItem(0, result);
        // Crafting with a left click replaces the recipe's code, so no two crafted backpacks share
        // one.
        call(new CraftItemEvent(player, workbench, 0, ClickType.LEFT));
        assertNotEquals(recipeCode, code(workbench.getItem(0)));

        // Shift-clicking is both cancelled and given the DENY result, and the player gets a red
        // message naming the item in aqua.
        final CraftItemEvent shift = call(new CraftItemEvent(player, workbench, 0, ClickType.SHIFT_LEFT));
        assertTrue(shift.isCancelled());
        assertEquals(Event.Result.DENY, shift.getResult());
        assertTrue(player.getMessages().get(0).startsWith(ChatColor.RED + "物品 [" + ChatColor.AQUA + "Lightweight backpack"));
    }

    @Test
    void rightClickOpensTheTiersInventory() {
        // Tier 2 opens with 18 slots, titled with the plug-in's title text and no colour codes.
        final Inventory inventory = open(player(), backpack(2), EquipmentSlot.HAND);
        assertEquals(18, inventory.getSize());
        assertEquals("Lightweight backpack", inventory.getTitle());
    }

    @Test
    void closingSavesAndReopeningRestores() {
        final Player player = player();
        final Inventory inventory = open(player, backpack(1), EquipmentSlot.HAND);
        final ItemStack named = new ItemStack(Material.DIAMOND, 5);
        final ItemMeta meta = named.getItemMeta();
        meta.setDisplayName("Savings");
        named.setItemMeta(meta);
        inventory.setItem(0, new ItemStack(Material.STONE, 32));
        inventory.setItem(8, named);
        player.closeInventory();
        // Closing leaves the player with nothing open.
        assertNull(player.getOpenInventory());

        // Reopening uses the item now in the main hand, which is the one closing wrote into.
        final Inventory again = open(player, player.getInventory().getItemInMainHand(), EquipmentSlot.HAND);
        assertEquals(32, again.getItem(0).getAmount());
        assertEquals(Material.DIAMOND, again.getItem(8).getType());
        assertEquals(5, again.getItem(8).getAmount());
        // The display name survives the round trip, so whole item metadata is stored, not only
        // type and amount.
        assertEquals("Savings", again.getItem(8).getItemMeta().getDisplayName());
    }

    @Test
    void anOpenBackpackGuardsShulkerBoxesBackpacksAndHands() {
        final Player player = player();
        final Inventory own = player.getInventory();
        own.setItem(1, new ItemStack(Material.PINK_SHULKER_BOX));
        own.setItem(2, backpack(2));
        own.setItem(3, new ItemStack(Material.STONE));
        final Inventory opened = open(player, backpack(1), EquipmentSlot.HAND);
        // While a backpack is open, touching a shulker box in one's own inventory is cancelled.
        assertTrue(call(new InventoryClickEvent(player, own, 1, ClickType.LEFT)).isCancelled());
        // A number-key swap into the open backpack is cancelled as well.
        assertTrue(call(new InventoryClickEvent(player, opened, 0, ClickType.NUMBER_KEY, 0)).isCancelled());
        final InventoryClickEvent putDown = new InventoryClickEvent(player, opened, 1, ClickType.LEFT);
        // Placing a shulker box from the cursor into the backpack is cancelled, which shows the
        // cursor item is checked as well as the clicked slot.
        putDown.setCursor(new ItemStack(Material.PINK_SHULKER_BOX));
        assertTrue(call(putDown).isCancelled());
        // Another backpack counts like a shulker box, but plain stone can still be moved.
        assertTrue(call(new InventoryClickEvent(player, own, 2, ClickType.LEFT)).isCancelled());
        assertFalse(call(new InventoryClickEvent(player, own, 3, ClickType.LEFT)).isCancelled());
        // Swapping hands is blocked while the backpack is open, since the item in hand is where
        // closing saves.
        assertTrue(call(new PlayerSwapHandItemsEvent(player)).isCancelled());

        player.closeInventory();
        // After closing, the same click and the same swap pass again.
        assertFalse(call(new InventoryClickEvent(player, own, 1, ClickType.LEFT)).isCancelled());
        assertFalse(call(new PlayerSwapHandItemsEvent(player)).isCancelled());
        // A backpack never takes damage, open or not, while an ordinary wooden sword can.
        assertTrue(call(new PlayerItemDamageEvent(player, backpack(1))).isCancelled());
        assertFalse(call(new PlayerItemDamageEvent(player, new ItemStack(Material.WOODEN_SWORD))).isCancelled());
    }

    /**
     * Fills a tier 1 backpack from slot 0 onwards, closes it and returns the damage written on the
     * item in the main hand.
     */
    static int damageAfterClosing(ItemStack... contents) {
        final Player player = player();
        final Inventory inventory = open(player, backpack(1), EquipmentSlot.HAND);
        for (int slot = 0; slot < contents.length; slot++) inventory.setItem(slot, contents[slot]);
        player.closeInventory();
        return player.getInventory().getItemInMainHand().getItemMeta().getDamage();
    }

    @Test
    void fullnessSetsTheDamageWithinItsClamps() {
        final ItemStack stack = new ItemStack(Material.STONE, 64);
        // Expected values: empty gives 58, not 59; 288 of the 576 items nine stacks can hold,
        // exactly half, gives 30; all 576 give 1, not 0; a single stone carrying a code gives 53,
        // six below the full 59.
        assertEquals(58, damageAfterClosing());
        assertEquals(30, damageAfterClosing(stack, stack, stack, stack, new ItemStack(Material.STONE, 32)));
        assertEquals(1, damageAfterClosing(stack, stack, stack, stack, stack, stack, stack, stack, stack));

        final ItemStack coded = new ItemStack(Material.STONE, 1);
        final ItemMeta meta = coded.getItemMeta();
        meta.getPersistentDataContainer().set(CustomItem.randomKey, PersistentDataType.STRING, "code");
        coded.setItemMeta(meta);
        assertEquals(59 - 6, damageAfterClosing(coded));
    }

    @Test
    void theOffHandsBackpackGoesBackToTheOffHand() {
        final Player player = player();
        // Opened from the off hand, the backpack's contents are saved back to the off hand's item.
        open(player, backpack(3), EquipmentSlot.OFF_HAND).setItem(0, new ItemStack(Material.STONE));
        player.closeInventory();
        // The main hand stays empty, so closing never moves the backpack between hands.
        assertNull(player.getInventory().getItemInMainHand());
        assertEquals(Material.STONE, open(player, player.getInventory().getItemInOffHand(), EquipmentSlot.OFF_HAND).getItem(0).getType());
    }

    @Test
    void spectatorsChestsAndOtherItemsOpenNothing() {
        final Player player = player();
        final ItemStack backpack = backpack(1);
        // Right-clicking a chest, which is interactable, is left uncancelled so the chest opens as
        // usual, and no backpack opens.
        assertFalse(rightClick(player, backpack, new Block(Material.CHEST), EquipmentSlot.HAND).isCancelled());
        // A non-backpack item and then a spectator's click both open nothing, which the null below
        // confirms for all three clicks.
        rightClick(player, new ItemStack(Material.STONE), null, EquipmentSlot.HAND);
        player.setGameMode(GameMode.SPECTATOR);
        rightClick(player, backpack, null, EquipmentSlot.HAND);
        assertNull(player.getOpenInventory());

        player.setGameMode(GameMode.SURVIVAL);
        // Clicking a block that is not interactable, like stone, still opens the backpack.
        rightClick(player, backpack, new Block(Material.STONE), EquipmentSlot.HAND);
        assertEquals(9, player.getOpenInventory().getSize());
    }

    @Test
    void quittingSavesAnOpenBackpack() {
        final Player player = player();
        open(player, backpack(1), EquipmentSlot.HAND).setItem(0, new ItemStack(Material.STONE));
        // Quitting with a backpack open closes it and saves its one item into the Items list under
        // Inventory.
        call(new PlayerQuitEvent(player));
        assertNull(player.getOpenInventory());
        assertEquals(1, NBT.getItemNBT(player.getInventory().getItemInMainHand()).getCompound("Inventory").getListCompound("Items").toList().size());
    }
}
