// Stand-in for the Bukkit server API, written for this project: no Bukkit API can be had here.
package org.bukkit;

/**
 * The materials that the plug-in, its config.yml, example and tests name.
 */
public enum Material {
    AIR, STONE, LEATHER, STRING, IRON_INGOT, GOLD_INGOT, DIAMOND, EMERALD, NETHERITE_INGOT,
    CHEST(64, 0, true), WOODEN_SWORD(1, 59, false),
    SHULKER_BOX(1, 0, true), BLACK_SHULKER_BOX(1, 0, true), BLUE_SHULKER_BOX(1, 0, true),
    BROWN_SHULKER_BOX(1, 0, true), CYAN_SHULKER_BOX(1, 0, true), GRAY_SHULKER_BOX(1, 0, true),
    GREEN_SHULKER_BOX(1, 0, true), LIGHT_BLUE_SHULKER_BOX(1, 0, true), LIGHT_GRAY_SHULKER_BOX(1, 0, true),
    LIME_SHULKER_BOX(1, 0, true), MAGENTA_SHULKER_BOX(1, 0, true), ORANGE_SHULKER_BOX(1, 0, true),
    PINK_SHULKER_BOX(1, 0, true), PURPLE_SHULKER_BOX(1, 0, true), RED_SHULKER_BOX(1, 0, true),
    WHITE_SHULKER_BOX(1, 0, true), YELLOW_SHULKER_BOX(1, 0, true);

    private final int maxStackSize;
    private final short maxDurability;
    private final boolean interactable;

    Material() { this(64, 0, false); }

    Material(int maxStackSize, int maxDurability, boolean interactable) {
        this.maxStackSize = maxStackSize;
        this.maxDurability = (short) maxDurability;
        this.interactable = interactable;
    }

    public int getMaxStackSize() { return maxStackSize; }
    public short getMaxDurability() { return maxDurability; }
    public boolean isInteractable() { return interactable; }
}
