// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

/** A click with the item in one hand, on a block or in the air (no block). */
public class PlayerInteractEvent extends PlayerEvent {
    private final Action action;
    private final ItemStack item;
    private final Block clickedBlock;
    private final EquipmentSlot hand;

    public PlayerInteractEvent(Player player, Action action, ItemStack item, Block clickedBlock, EquipmentSlot hand) {
        super(player);
        this.action = action;
        this.item = item;
        this.clickedBlock = clickedBlock;
        this.hand = hand;
    }

    public Action getAction() { return action; }
    public ItemStack getItem() { return item; }
    public Material getMaterial() { return item == null ? Material.AIR : item.getType(); }
    public Block getClickedBlock() { return clickedBlock; }
    public EquipmentSlot getHand() { return hand; }
}
