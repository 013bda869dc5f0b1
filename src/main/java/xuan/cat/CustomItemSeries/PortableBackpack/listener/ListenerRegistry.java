/*
 * Keeps a static list of every listener passed to register and hooks those implementing
 * BackpackListener into Bukkit's events under BackpackConfig.plugin.
 */
package xuan.cat.CustomItemSeries.PortableBackpack.listener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;

import xuan.cat.CustomItemSeries.PortableBackpack.BackpackConfig;

/**
 * 监听器注册表
 */
public abstract class ListenerRegistry {
    private static ArrayList listeners = new ArrayList();

    public static void register(ListenerRegistry listener) {
        if (listener instanceof BackpackListener) {
            BackpackListener bukkitListener = (BackpackListener) listener;
            Bukkit.getPluginManager().registerEvents(bukkitListener, BackpackConfig.plugin);
        }
        // Non-Bukkit listeners are still listed, and duplicates are not filtered out.
        listeners.add(listener);
    }

    public static List getRegistered() {
        return Collections.unmodifiableList(listeners);
    }
}
