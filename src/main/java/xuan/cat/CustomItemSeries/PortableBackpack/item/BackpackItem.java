/*
 * Turns a configured material into a portable backpack. The constructor builds a named, tagged
 * template stack. As a Bukkit listener, each instance opens a chest-style inventory when its item
 * is right-clicked. When that inventory closes, it stores the contents as NBT inside the held
 * stack and shows how full it is on the durability bar. openSessions links a player to the entry
 * opened by this instance, and the click, swap and quit handlers consult it. Each tier is a
 * separate instance with its own map, so its handlers act only on sessions that tier opened.
 */
package xuan.cat.CustomItemSeries.PortableBackpack.item;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

import xuan.cat.CustomItemSeries.PortableBackpack.BackpackConfig;
import xuan.cat.NBTCatAPI.NBT;
import xuan.cat.NBTCatAPI.api.NBTAbstract;
import xuan.cat.NBTCatAPI.api.NBTCompound;
import xuan.cat.NBTCatAPI.api.NBTList;

public abstract class BackpackItem extends CustomItem implements BackpackPlayerHook , Marker {

    /**
     * Passed straight to Bukkit.createInventory as the inventory size, which Bukkit requires to be
     * a multiple of 9 no larger than 54.
     */
    private int capacity;
    /**
     * Read once from the material; every durability-bar calculation below depends on it.
     */
    private int maxDurability;
    /**
     * Filled by openBackpack and emptied by closeBackpack, so a player has an entry only while a
     * backpack of this tier is open.
     */
    private Map<Player, BackpackEntry> openSessions = new HashMap<>();
    public BackpackItem(Material material,int customModelData,int capacity) {
        super(material, customModelData);
        this.capacity = capacity;
        this.maxDurability = this.getMaterial().getMaxDurability();

        final ItemStack item = new ItemStack(this.getMaterial());
        final ItemMeta itemMeta = item.getItemMeta();
        // A material with no meta, such as AIR, gets a bare template with only what bindItem can
        // add.
        if(itemMeta==null) {
            this.bindItem(item);
            return;
        }
        itemMeta.setDisplayName(ChatColor.AQUA + BackpackConfig.textDisplayName);
        itemMeta.setCustomModelData(this.getCustomModelData());
        // Hides every tooltip section that item flags control.
        itemMeta.addItemFlags(ItemFlag.values());
        // The capacity number is appended in aqua to the fourth lore line.
        itemMeta.setLore(Arrays.asList(
                ChatColor.GREEN + BackpackConfig.textLore0,
                ChatColor.WHITE + BackpackConfig.textLore1,
                ChatColor.YELLOW + BackpackConfig.textLore2,
                ChatColor.WHITE + BackpackConfig.textLore3 + ChatColor.AQUA + this.getCapacity(),
                ChatColor.WHITE + ""));
        // A random UUID makes the template unique, and buildItem replaces it on every copy so
        // backpacks never stack. closeBackpack also counts any stored stack that carries this key
        // as one full slot.
        itemMeta.getPersistentDataContainer().set(randomKey, PersistentDataType.STRING, UUID.randomUUID().toString());

        if (itemMeta instanceof org.bukkit.inventory.meta.Damageable) {
        // Fullness here is zero, so damageNum equals the maximum. It is then clamped to maximum
        // minus 1, for example 59 becomes 58 for a wooden sword. A new backpack therefore shows an
        // almost empty bar without breaking.
        int damageNum = this.getMaxDurability() - (int)((double)this.getMaxDurability() * 0);
        if (damageNum <= 0) {
            damageNum = 1;
        }
        if (damageNum >= this.getMaxDurability()) {
            damageNum = this.getMaxDurability() - 1;
        }
        ((Damageable) itemMeta).setDamage(damageNum);
    }
        item.setItemMeta(itemMeta);

        // bindItem adds the type tag and keeps this stack as the template that buildItem clones.
        this.bindItem(item);
    }

    public int getCapacity() {
        return this.capacity;
    }

    public int getMaxDurability() {
        return this.maxDurability;
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerInteract(PlayerInteractEvent event) {
        final ItemStack item = event.getItem();
        final Player player = event.getPlayer();
        final Action action = event.getAction();
        final Block clickedBlock = event.getClickedBlock();
        final EquipmentSlot equipmentSlot = event.getHand();

        if(item == null)             return;
        if(!this.isItem(item))       return;
        if(player.getGameMode() == GameMode.SPECTATOR)return;
        // Interactable blocks such as chests or doors keep their normal behaviour, because the
        // event is left uncancelled.
        if(clickedBlock != null && clickedBlock.getType().isInteractable())  return;
        // Cancelled before the action is checked, so left clicks with a backpack are suppressed as
        // well as right clicks.
        event.setCancelled(true);
        if (action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK) {
            // The hand is remembered so closeBackpack writes the updated stack back to the same
            // hand.
            this.openBackpack(player, item, this.getCapacity(), equipmentSlot == EquipmentSlot.OFF_HAND);
            event.setCancelled(true);
        }
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onInventoryClose(InventoryCloseEvent event) {
        final HumanEntity entity = event.getPlayer();
        if (entity instanceof Player) {
            // Every inventory close reaches every tier's instance. closeBackpack returns at once
            // when this instance holds no session for the player.
            this.closeBackpack((Player) entity);
        }
    }
    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onItemDamage(PlayerItemDamageEvent event) {
        final ItemStack damaged = event.getItem();
        // Durability is reserved for the fullness bar, so normal wear on a backpack is cancelled.
        if(this.isItem(damaged))
            event.setCancelled(true);
    }
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerQuit(PlayerQuitEvent event) {
        final Player player = event.getPlayer();
        // Saves the open contents into the held stack before the player leaves.
        this.closeBackpack(player);
        this.openSessions.remove(player);
    }
    // Shulker boxes and other backpacks cannot be moved while a backpack is open
    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
    public void onInventoryClick(InventoryClickEvent event) {
        final HumanEntity player = event.getWhoClicked();
        // A number key brings in a hotbar item and a click puts down the cursor's, so both are
        // checked too.
        final ItemStack hotbar = event.getHotbarButton() < 0 ? null : player.getInventory().getItem(event.getHotbarButton());
        // Any one of the three stacks is enough to cancel the click, and no later stack can undo
        // it.
        for (ItemStack clicked : new ItemStack[] {event.getCurrentItem(), event.getCursor(), hotbar}) {
        // Null stacks and players without a session in this instance are skipped.
        if(!(player instanceof Player) || clicked == null || !this.openSessions.containsKey(player))  continue;
        switch(clicked.getType()) {
            case SHULKER_BOX:
            case BLACK_SHULKER_BOX:
            case BLUE_SHULKER_BOX:
            case BROWN_SHULKER_BOX:
            case CYAN_SHULKER_BOX:
            case GRAY_SHULKER_BOX:
            case GREEN_SHULKER_BOX:
            case LIGHT_BLUE_SHULKER_BOX:
            case LIGHT_GRAY_SHULKER_BOX:
            case LIME_SHULKER_BOX:
            case MAGENTA_SHULKER_BOX:
            case ORANGE_SHULKER_BOX:
            case PINK_SHULKER_BOX:
            case PURPLE_SHULKER_BOX:
            case RED_SHULKER_BOX:
            case WHITE_SHULKER_BOX:
            case YELLOW_SHULKER_BOX:{
                event.setCancelled(true);
                break;
            }
            default:    {
                // Registered backpacks are found through the registry. This includes the open
                // backpack itself, so it cannot be moved out of the hand that closeBackpack writes
                // back to.
                if(CustomItem.find(clicked) instanceof  BackpackItem)
                    event.setCancelled(true);
                break;
            }
        }
        }
    }
    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
    public void onSwapHands(PlayerSwapHandItemsEvent event) {
        final Player player = event.getPlayer();
        // A hand swap would move the open backpack away from the hand recorded in its entry.
        if(this.openSessions.containsKey(player))
            event.setCancelled(true);
    }

    private void openBackpack(Player player, ItemStack item, int capacity, boolean offHand) {
        final Inventory inventory = Bukkit.createInventory(null, capacity, BackpackConfig.inventoryTitle);
        // Each stored element is a compound holding Slot, Material, Count and the item's own nbt.
        NBTList contents = NBT.getItemNBT(item).getCompound("Inventory").getListCompound("Items");
        final BackpackEntry entry = new BackpackEntry(inventory, item, offHand);
        for (NBTAbstract element : contents.toList()) {
            if (!(element instanceof NBTCompound)) continue;
            try {
                NBTCompound compound = (NBTCompound) element;
                int       slot        = compound.getInt("Slot");
                Material  material    = Material.valueOf(compound.getString("Material"));
                int       count       = compound.getInt("Count");
                NBTCompound itemNbt   = compound.getCompound("nbt");
                ItemStack   restored  = NBT.setItemNBT(new ItemStack(material, count), itemNbt);
                if (slot > capacity) continue;
                inventory.setItem(slot, restored);
            } catch (Exception e) {
                e.printStackTrace();
                entry.unrestored.add(element);
            }
        }
        // Closing first fires a close event, so a backpack this player already had open is saved
        // before the new session replaces its map entry.
        player.closeInventory();
        player.openInventory(inventory);
        // The entry is stored only after openInventory, so close events fired while switching
        // views cannot act on this new, not yet shown session.
        openSessions.put(player, entry);
    }
    private void closeBackpack(Player player) {
        BackpackEntry entry = openSessions.get(player);
        if(entry==null)return;
        Inventory    inventory  = entry.inventory;
        NBTCompound  nbt        = NBT.getItemNBT(entry.item);
        NBTCompound  compound   = nbt.getCompound("Inventory");
        // The list is rebuilt from scratch: raw unrestored elements first, then every non-empty
        // slot of the open inventory.
        NBTList      nbtItems   = NBT.createList();
        for (NBTAbstract kept : entry.unrestored) nbtItems.add(kept);
        double      fullness    = 0;
        // Each slot counts for 1/size of the bar, for example 1/9 for a 9-slot backpack.
        final double    partSize    = 1.0/inventory.getSize();
        for (int slot = 0,size = inventory.getSize(); slot < size; slot++) {
            ItemStack containedItem = inventory.getItem(slot);
            if(containedItem==null) continue;
            NBTCompound stored =NBT.createCompound();
            stored.setInt("Slot",slot);
            stored.setString("Material",containedItem.getType().toString());
            stored.setInt("Count", containedItem.getAmount());
            stored.setCompound("nbt", NBT.getItemNBT(containedItem));
            nbtItems.add(stored);

            // Tagged custom items count as a full slot. Other items count in proportion to their
            // stack size: 32 of 64 in a 9-slot backpack adds 0.5 × 1/9 ≈ 0.056.
            if(containedItem.getItemMeta()!=null && containedItem.getItemMeta().getPersistentDataContainer().has(randomKey, PersistentDataType.STRING))
                fullness += partSize;
            else
                fullness += ((double)containedItem.getAmount()/(double)containedItem.getType().getMaxStackSize())*partSize;
        }
        compound.setList("Items", nbtItems);
        nbt.setCompound("Inventory", compound);
        // The new NBT goes onto the stack captured when the backpack was opened, and the
        // durability is then set on the returned copy.
        ItemStack stack = NBT.setItemNBT(entry.item, nbt);
        ItemMeta itemMeta = stack.getItemMeta();
        if (itemMeta !=null){
        // The durability bar shows how full the backpack is
        if (itemMeta instanceof org.bukkit.inventory.meta.Damageable) {
        // Example: a wooden sword has 59 durability and fullness is 0.056, so 59 - (int)3.28 gives
        // 56. A completely full backpack gives 0, which is raised to 1 so the bar never shows as
        // broken.
        int damageNum = this.getMaxDurability() - (int)(this.getMaxDurability() * fullness);
        if (damageNum <= 1) {
            damageNum = 1;
        }
        if (damageNum >= this.getMaxDurability()) {
            damageNum = this.getMaxDurability() - 1;
        }
        ((Damageable) itemMeta).setDamage(damageNum);
    }
    stack.setItemMeta(itemMeta);
}
        PlayerInventory playerInventory = player.getInventory();
        // The saved stack replaces whatever is in the hand recorded at open time.
        if(entry.offHand)    playerInventory.setItemInOffHand(stack);
        else    playerInventory.setItemInMainHand(stack);
        // The entry is removed before the viewers are closed. The close events those closes fire
        // then find no entry and return, instead of saving twice or recursing.
        openSessions.remove(player);
        List<HumanEntity> viewers = inventory.getViewers();
        // The loop runs backwards because closing a view removes that viewer from the list.
        for (int viewerNum = viewers.size() -1; viewerNum >= 0; viewerNum--)
        viewers.get(viewerNum).closeInventory();
        }

    @Override
    public boolean discover(Player player) {
        // Unlocks the recipe stored under this item's key in the player's recipe book. Bukkit
        // returns true only when the recipe was newly discovered.
        return player.discoverRecipe(this.getItemKey());
    }
}
