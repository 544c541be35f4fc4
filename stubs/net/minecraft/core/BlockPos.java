// Stands in for Minecraft's BlockPos because the game is not available here.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
