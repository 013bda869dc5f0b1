// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit;

/** A world that players stand in; the plug-in only hands it on. */
public class World {}
