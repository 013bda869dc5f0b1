// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.PersistentDataContainer;

/**
 * A view of an item's tag: display name, lore, custom model data, flags, damage and the
 * persistent data container's values.
 */
public class ItemMeta implements Damageable {
    private final Map<String, Object> tag;

    public ItemMeta(Map<String, Object> tag) { this.tag = tag; }

    /** Host side: the tag that this meta reads and writes. */
    public Map<String, Object> getTag() { return tag; }

    public String getDisplayName() { return (String) tag.get("Name"); }
    public void setDisplayName(String name) { tag.put("Name", name); }
    @SuppressWarnings("unchecked")
    public List<String> getLore() { return (List<String>) tag.get("Lore"); }
    /**
     * A null list throws here; Bukkit's setLore(null) removes the lore.
     */
    public void setLore(List<String> lore) { tag.put("Lore", new ArrayList<>(lore)); }
    public int getCustomModelData() { return (Integer) tag.getOrDefault("CustomModelData", 0); }
    public void setCustomModelData(Integer data) { tag.put("CustomModelData", data); }
    @Override
    public int getDamage() { return (Integer) tag.getOrDefault("Damage", 0); }
    @Override
    public void setDamage(int damage) { tag.put("Damage", damage); }

    public Set<ItemFlag> getItemFlags() {
        final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
        for (Object name : (List<?>) tag.getOrDefault("ItemFlags", List.of())) flags.add(ItemFlag.valueOf(name.toString()));
        return flags;
    }

    public void addItemFlags(ItemFlag... flags) {
        final Set<ItemFlag> all = getItemFlags();
        all.addAll(List.of(flags));
        final List<String> names = new ArrayList<>();
        for (ItemFlag flag : all) names.add(flag.name());
        tag.put("ItemFlags", names);
    }

    @SuppressWarnings("unchecked")
    public PersistentDataContainer getPersistentDataContainer() {
        return new PersistentDataContainer((Map<String, Object>) tag.computeIfAbsent("PublicBukkitValues", key -> new LinkedHashMap<>()));
    }
}
