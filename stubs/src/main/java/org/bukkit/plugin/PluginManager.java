// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads plug-ins through their plugin.yml and passes events to their handlers.
 */
public class PluginManager {
    private record Handler(Plugin plugin, Listener listener, Method method, EventHandler annotation) {}

    private final List<Handler> handlers = new ArrayList<>();

    /**
     * Reads plugin.yml from a plug-in jar or classes folder and creates its main class, with the
     * data folder plugins/&lt;name&gt;/ under the server folder.
     */
    public Plugin loadPlugin(File file, File serverFolder) throws IOException, ReflectiveOperationException {
        final URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        final Map<?, ?> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        final String name = description.get("name").toString();
        final Class<?> main = Class.forName(description.get("main").toString(), true, loader);
        final JavaPlugin plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
        plugin.init(name, new File(new File(serverFolder, "plugins"), name));
        return plugin;
    }

    public void enablePlugin(Plugin plugin) { ((JavaPlugin) plugin).onEnable(); }

    /** Disables the plug-in and drops its handlers. */
    public void disablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).onDisable();
        handlers.removeIf(handler -> handler.plugin() == plugin);
    }

    /** Keeps each public method of the listener that carries @EventHandler and takes one event. */
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods here; Bukkit also registers the listener's own non-public handlers.
        for (Method method : listener.getClass().getMethods()) {
            final EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                handlers.add(new Handler(plugin, listener, method, annotation));
        }
    }

    /**
     * Calls every handler whose parameter accepts the event, in priority order, skipping those
     * that ignore cancelled events once it is cancelled.
     */
    public void callEvent(Event event) {
        final List<Handler> called = new ArrayList<>();
        for (Handler handler : handlers)
            if (handler.method().getParameterTypes()[0].isInstance(event)) called.add(handler);
        called.sort(Comparator.comparing(handler -> handler.annotation().priority()));
        for (Handler handler : called) {
            if (handler.annotation().ignoreCancelled() && event.isCancelled()) continue;
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (ReflectiveOperationException e) {
                // A failing handler ends dispatch here; Bukkit logs it and calls the next handler.
                throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + handler.method(), e);
            }
        }
    }
}
