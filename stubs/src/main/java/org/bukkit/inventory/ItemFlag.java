// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.inventory;

public enum ItemFlag { HIDE_ENCHANTS, HIDE_ATTRIBUTES, HIDE_UNBREAKABLE, HIDE_DESTROYS, HIDE_PLACED_ON, HIDE_POTION_EFFECTS, HIDE_DYE }
