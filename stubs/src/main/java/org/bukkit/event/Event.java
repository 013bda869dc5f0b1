// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.event;

/**
 * Base of all events; in this stand-in every event can be cancelled.
 */
public abstract class Event {
    public enum Result { DENY, DEFAULT }

    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
