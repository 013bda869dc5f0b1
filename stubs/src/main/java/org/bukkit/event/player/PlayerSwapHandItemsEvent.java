// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerSwapHandItemsEvent extends PlayerEvent {
    public PlayerSwapHandItemsEvent(Player player) { super(player); }
}
