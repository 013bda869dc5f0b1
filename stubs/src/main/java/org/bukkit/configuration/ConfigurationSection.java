// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One map of a YAML file; a getter gives its default when the key is missing or of another kind.
 */
public class ConfigurationSection {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public ConfigurationSection(Map<?, ?> values) {
        values.forEach((key, value) -> this.values.put(String.valueOf(key), value));
    }

    /** The keys in the file's order; this stand-in reads no deeper than this section. */
    public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(values.keySet()); }

    public String getString(String path) { return getString(path, null); }

    public String getString(String path, String def) {
        // Paths are flat keys here. Bukkit splits them at dots.
        final Object value = values.get(path);
        return value == null || value instanceof Map || value instanceof List ? def : value.toString();
    }

    public boolean getBoolean(String path, boolean def) {
        final Object value = values.get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public int getInt(String path, int def) {
        final Object value = values.get(path);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public List<?> getList(String path, List<?> def) {
        final Object value = values.get(path);
        return value instanceof List ? (List<?>) value : def;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        final Object value = values.get(path);
        return value instanceof Map ? new ConfigurationSection((Map<?, ?>) value) : null;
    }
}
