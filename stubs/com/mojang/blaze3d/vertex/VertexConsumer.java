// Stands in for Minecraft's VertexConsumer because the game is not available here.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void part(String name, int packedLight, int packedOverlay);
}
