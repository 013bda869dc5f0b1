// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), GREEN('a'), WHITE('f'), YELLOW('e'), RED('c'), RESET('r');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }
}
