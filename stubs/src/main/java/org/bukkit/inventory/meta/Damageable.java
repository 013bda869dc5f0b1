// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.inventory.meta;

public interface Damageable {
    int getDamage();
    void setDamage(int damage);
}
