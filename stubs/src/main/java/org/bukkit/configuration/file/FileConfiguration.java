// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
    public FileConfiguration(Map<?, ?> values) { super(values); }

    /** Reads a YAML file; a missing or empty file gives an empty configuration. */
    public static FileConfiguration load(File file) {
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            // Malformed YAML throws here. YamlConfiguration.loadConfiguration logs it instead.
            final Map<?, ?> values = new Yaml().load(reader);
            return new FileConfiguration(values == null ? Map.of() : values);
        } catch (FileNotFoundException e) {
            return new FileConfiguration(Map.of());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
