// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.event.block;

public enum Action { RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK }
