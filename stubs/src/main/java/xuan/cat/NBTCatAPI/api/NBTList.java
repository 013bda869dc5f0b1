// Stand-in for the NBTCatAPI library, written for this project from its callers: it cannot be had here.
package xuan.cat.NBTCatAPI.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A list of tag elements. */
public class NBTList extends NBTAbstract {
    private final List<Object> values;

    public NBTList(List<Object> values) { this.values = values; }

    @Override
    public List<Object> getValue() { return values; }

    /** The compounds that this list holds, wrapped. */
    @SuppressWarnings("unchecked")
    public List<NBTAbstract> toList() {
        final List<NBTAbstract> elements = new ArrayList<>();
        for (Object value : values)
            if (value instanceof Map) elements.add(new NBTCompound((Map<String, Object>) value));
        return elements;
    }

    public void add(NBTAbstract element) { values.add(element.getValue()); }
}
