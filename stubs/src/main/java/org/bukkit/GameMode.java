// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit;

public enum GameMode { SURVIVAL, SPECTATOR }
