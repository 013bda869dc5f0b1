// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.Plugin;

/**
 * A key in the plug-in's namespace; both parts are lower case, as on a server.
 */
public final class NamespacedKey {
    private final String namespace;
    private final String key;

    public NamespacedKey(Plugin plugin, String key) {
        this.namespace = plugin.getName().toLowerCase(Locale.ROOT);
        // Invalid characters pass here; Bukkit rejects them.
        this.key = key.toLowerCase(Locale.ROOT);
    }

    @Override
    public boolean equals(Object other) { return other instanceof NamespacedKey && other.toString().equals(toString()); }
    @Override
    public int hashCode() { return toString().hashCode(); }
    @Override
    public String toString() { return namespace + ":" + key; }
}
