// Stands in for Minecraft's AttributeModifier because the game is not available here.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public record AttributeModifier(UUID id, double amount, Operation operation) {
    public enum Operation {
        MULTIPLY_TOTAL
    }
}
