// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

/**
 * A player's body on the server: its inventory, game mode, world, open inventory, the messages
 * sent to it and the recipes it has discovered.
 */
public class HumanEntity {
    private final World world;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> messages = new ArrayList<>();
    private final Set<NamespacedKey> discoveredRecipes = new HashSet<>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private Inventory openInventory;

    public HumanEntity(World world) { this.world = world; }

    public World getWorld() { return world; }
    public PlayerInventory getInventory() { return inventory; }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
    public void sendMessage(String message) { messages.add(message); }
    public List<String> getMessages() { return messages; }

    /** Records a key that a recipe was added under; true when it is new to this player. */
    public boolean discoverRecipe(NamespacedKey key) {
        return Bukkit.getRecipe(key) != null && discoveredRecipes.add(key);
    }

    public boolean hasDiscoveredRecipe(NamespacedKey key) { return discoveredRecipes.contains(key); }

    /** The inventory opened over the player's own, or null. */
    public Inventory getOpenInventory() { return openInventory; }

    /** Closes what is open, then opens the inventory and joins its viewers. */
    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        inventory.getViewers().add(this);
    }

    /** Fires InventoryCloseEvent while the inventory is still open, then leaves its viewers. */
    public void closeInventory() {
        final Inventory inventory = openInventory;
        if (inventory == null) return;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this));
        inventory.getViewers().remove(this);
        if (openInventory == inventory) openInventory = null;
    }
}
