// Stands in for Minecraft's RenderLayerParent because the game is not available here.
package net.minecraft.client.renderer.entity;

public interface RenderLayerParent<T, M> {
    M getModel();
}
