// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

public interface Plugin {
    String getName();
    File getDataFolder();
    Logger getLogger();
}
