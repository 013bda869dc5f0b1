/*
 * Keeps a static registry of custom item types and recognises stacks by a persistent-data tag that
 * holds the subclass's simple name. register adds a type's recipe, subscribes it as an event
 * listener and records it. find scans the registry in registration order for the first type whose
 * tag matches. Each type owns one template stack, set by bindItem, and buildItem hands out clones
 * of it. The keys are built from BackpackConfig.plugin when the class loads, so that field must be
 * set first.
 */
package xuan.cat.CustomItemSeries.PortableBackpack.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

import xuan.cat.CustomItemSeries.PortableBackpack.BackpackConfig;

public abstract class CustomItem implements Listener {

	public final static NamespacedKey randomKey                 = new NamespacedKey(BackpackConfig.plugin, "Random");
	public final static List<ItemStack> registeredStacks = new ArrayList<>();

	private static List<CustomItem> registry = new ArrayList<>();
	private        ItemStack stack;
	private        int       customModelData = 1;
	private        Material  material    = Material.AIR;
	/**
	 * getTypeId uses getClass, so even during field initialisation this key names the concrete
	 * subclass, such as Backpack9SlotRecipe.
	 */
	private        NamespacedKey itemKey = new NamespacedKey(BackpackConfig.plugin, this.getTypeId());
	/**
	 * One key is shared by all types; only the string stored under it tells them apart.
	 */
	private static NamespacedKey typeKey = new NamespacedKey(BackpackConfig.plugin,"CustomItem");

	public static boolean register(CustomItem item) {
		if(item instanceof BackpackPlayerHook) {
			final ShapedRecipe recipe = ((BackpackPlayerHook)item).createRecipe();
			// With a null recipe the type is still registered, but it cannot be crafted.
			if(recipe!=null)
				Bukkit.addRecipe(recipe);
		}
		Bukkit.getPluginManager().registerEvents(item, BackpackConfig.plugin);
		registry.add(item);
		final ItemStack stack = item.getItemStack();
		if(
				stack!=null &&
						!registeredStacks.contains(stack)
		)  registeredStacks.add(item.buildItem());
		return true;
	}
	public static List<CustomItem> getRegistered() { return Collections.unmodifiableList(registry); }

	/**
	 * Returns null when no registered type matches. The stack must not be null, because isItem
	 * reads its meta.
	 */
	public static CustomItem find(ItemStack stack) {
		for(CustomItem item : registry)
			if(item.isItem(stack))
				return item;
		return null;
	}

	public CustomItem(Material material) {
		this.material = material;
		this.customModelData = 1;
	}

	/**
	 * The second argument is the custom model data that subclasses give their stacks.
	 */
	public CustomItem(Material material, int customModelData) {
		this.material = material;
		this.customModelData = customModelData;
	}
	// Tags the template stack with this item type's id
	protected void bindItem(ItemStack stack) {
		this.stack = stack;
		final ItemMeta itemMeta = stack.getItemMeta();
		if(itemMeta!=null) {
			itemMeta.getPersistentDataContainer().set(this.getTypeKey(), PersistentDataType.STRING, this.getTypeId());
			this.stack.setItemMeta(itemMeta);
		}
	}
	// Copies the template; a stack carrying the random key gets a fresh UUID so copies never stack
	public ItemStack buildItem() {
		if(this.stack!=null) {
			final ItemStack stack = this.stack.clone();
			final ItemMeta itemMeta = stack.getItemMeta();
			// Returns null when no template has been bound, or when the clone has no meta.
			if(itemMeta == null)  return null;
			final PersistentDataContainer dataContainer = itemMeta.getPersistentDataContainer();
			if(dataContainer.has(randomKey, PersistentDataType.STRING))
				dataContainer.set(randomKey, PersistentDataType.STRING, UUID.randomUUID().toString());
			stack.setItemMeta(itemMeta);
			return stack;
		}
		return null;
	}
	public ItemStack getItemStack() { return buildItem(); }
	public ItemStack getItemFor(Player player) { return buildItem(); }
	public boolean isItem(ItemStack stack) {
		final ItemMeta itemMeta = stack.getItemMeta();
		if(itemMeta == null)  return false;
		final String typeName = itemMeta.getPersistentDataContainer().get(this.getTypeKey(), PersistentDataType.STRING);
		// Matching is by simple class name only, so subclasses with the same simple name in
		// different packages would recognise each other's stacks.
		return typeName!=null && typeName.equals(this.getTypeId());
	}

	public void onItemUse(ItemStack stack,int itemSlot,int handId) {}


	public int           getCustomModelData() { return customModelData; }
	public Material      getMaterial(){ return material;}
	public NamespacedKey getItemKey() { return itemKey; }
	public NamespacedKey getTypeKey() { return typeKey; }
	public String        getTypeId()  { return this.getClass().getSimpleName(); }

	public boolean matches(Object object) {
		if(object instanceof CustomItem) {
			// Another CustomItem matches only if it is this same instance.
			return object == this;
		} else if(object instanceof ItemStack) {
			return this.isItem((ItemStack)object);
		} else {
			return false;
		}
	}

	public static void checkUpgrade(final int fromVersion, final int toVersion) {
		Properties p = System.getProperties();
		BackpackConfig.plugin.getLogger();
		if(p.toString().matches("--forceUpgrade")) {

		}
	}
}
