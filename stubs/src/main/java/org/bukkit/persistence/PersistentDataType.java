// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.persistence;

/** The kind of a value kept in a PersistentDataContainer. */
public interface PersistentDataType<T, Z> {
    PersistentDataType<String, String> STRING = () -> String.class;

    Class<Z> getComplexType();
}
