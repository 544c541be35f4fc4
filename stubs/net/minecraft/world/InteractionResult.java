// Stands in for Minecraft's InteractionResult because the game is not available here.
package net.minecraft.world;

public enum InteractionResult {
    CONSUME, PASS, FAIL
}
