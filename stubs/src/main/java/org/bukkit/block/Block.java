// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private final Material type;

    public Block(Material type) { this.type = type; }

    public Material getType() { return type; }
}
