// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.entity;

import org.bukkit.World;

public class Player extends HumanEntity {
    public Player(World world) { super(world); }
}
