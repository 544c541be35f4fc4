// Stands in for Minecraft's Attribute because the game is not available here.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String id, double defaultValue) {
}
