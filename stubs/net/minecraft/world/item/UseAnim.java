// Stands in for Minecraft's UseAnim because the game is not available here.
package net.minecraft.world.item;

public enum UseAnim {
    NONE, DRINK, BOW
}
