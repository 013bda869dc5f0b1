// Stand-in for the NBTCatAPI library, written for this project from its callers: it cannot be had here.
package xuan.cat.NBTCatAPI.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Named values of a tag; a missing compound or list reads as a new empty one.
 */
public class NBTCompound extends NBTAbstract {
    private final Map<String, Object> values;

    public NBTCompound(Map<String, Object> values) { this.values = values; }

    @Override
    public Map<String, Object> getValue() { return values; }

    @SuppressWarnings("unchecked")
    public NBTCompound getCompound(String key) {
        final Object value = values.get(key);
        return new NBTCompound(value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public NBTList getListCompound(String key) {
        final Object value = values.get(key);
        return new NBTList(value instanceof List ? (List<Object>) value : new ArrayList<>());
    }

    public int getInt(String key) {
        final Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public String getString(String key) {
        final Object value = values.get(key);
        return value instanceof String ? (String) value : "";
    }

    public void setInt(String key, int value) { values.put(key, value); }
    public void setString(String key, String value) { values.put(key, value); }
    public void setCompound(String key, NBTCompound value) { values.put(key, value.getValue()); }
    public void setList(String key, NBTList value) { values.put(key, value.getValue()); }
}
