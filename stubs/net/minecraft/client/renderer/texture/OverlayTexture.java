// Stands in for Minecraft's OverlayTexture because the game is not available here.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    // no hurt tint (u 0), no white flash (v 10), packed as v << 16 | u
    public static final int f_118083_ = 10 << 16;
}
