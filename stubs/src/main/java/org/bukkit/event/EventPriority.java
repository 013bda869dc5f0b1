// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.event;

/** Handlers are called in this order. */
public enum EventPriority { LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR }
