// Stands in for Minecraft's ChatFormatting because the game is not available here.
package net.minecraft;

public enum ChatFormatting {
    GREEN, GOLD, GRAY, RED, YELLOW, BOLD
}
