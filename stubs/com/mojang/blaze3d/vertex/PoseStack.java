// Stands in for Minecraft's PoseStack because the game is not available here.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private int depth;

    public void m_85836_() {
        depth++;
    }

    public void m_85849_() {
        if (depth == 0) {
            throw new IllegalStateException("popPose without pushPose");
        }
        depth--;
    }

    public boolean clear() {
        return depth == 0;
    }
}
