// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.event.inventory;

public enum ClickType { LEFT, SHIFT_LEFT, SHIFT_RIGHT, NUMBER_KEY }
