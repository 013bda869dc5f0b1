// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * A plug-in's main class, created and given its name and data folder by the PluginManager.
 */
public abstract class JavaPlugin implements Plugin {
    private String name;
    private File dataFolder;
    private FileConfiguration config;

    /** Host side: called once by the PluginManager that loads the plug-in. */
    public final void init(String name, File dataFolder) {
        this.name = name;
        this.dataFolder = dataFolder;
    }

    public void onEnable() {}
    public void onDisable() {}

    @Override
    public String getName() { return name; }
    @Override
    public File getDataFolder() { return dataFolder; }
    @Override
    public Logger getLogger() { return Logger.getLogger(name); }

    /** Copies the bundled config.yml into the data folder, only when no file is there. */
    public void saveDefaultConfig() {
        final File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        try (InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(bundled, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads the data folder's config.yml the first time it is asked for. */
    public FileConfiguration getConfig() {
        // Only the file is read; Bukkit also sets the bundled config.yml as defaults.
        if (config == null) config = FileConfiguration.load(new File(dataFolder, "config.yml"));
        return config;
    }
}
