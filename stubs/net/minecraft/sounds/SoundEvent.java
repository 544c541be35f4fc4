// Stands in for Minecraft's SoundEvent because the game is not available here.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation location) {
}
