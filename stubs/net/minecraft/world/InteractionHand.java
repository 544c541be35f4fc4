// Stands in for Minecraft's InteractionHand because the game is not available here.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
