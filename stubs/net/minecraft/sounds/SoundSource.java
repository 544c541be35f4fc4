// Stands in for Minecraft's SoundSource because the game is not available here.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS
}
