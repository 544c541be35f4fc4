// Stands in for Minecraft's ModelPart because the game is not available here.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class ModelPart {
    private final String name;

    public ModelPart(String name) {
        this.name = name;
    }

    public void m_104301_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
        consumer.part(name, packedLight, packedOverlay);
    }
}
