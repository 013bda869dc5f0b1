// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.persistence;

import java.util.Map;

import org.bukkit.NamespacedKey;

/** Values of an item's tag, keyed by namespace:key. */
public class PersistentDataContainer {
    private final Map<String, Object> values;

    public PersistentDataContainer(Map<String, Object> values) { this.values = values; }

    public <T, Z> boolean has(NamespacedKey key, PersistentDataType<T, Z> type) {
        return type.getComplexType().isInstance(values.get(key.toString()));
    }

    public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) {
        return has(key, type) ? type.getComplexType().cast(values.get(key.toString())) : null;
    }

    public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) {
        // A null value is stored here; Bukkit rejects it.
        values.put(key.toString(), value);
    }
}
