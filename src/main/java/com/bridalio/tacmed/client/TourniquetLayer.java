/*
 * Draws an extra textured pass over one part of the player model, and only while the player has
 * the LIGHT_BLEEDING effect. The constructor hands the parent renderer to RenderLayer. The render
 * override then takes the parent's model through m_117386_ and redraws that part with TEXTURE, so
 * the overlay follows the model's current pose.
 */
package com.bridalio.tacmed.client;

import com.bridalio.tacmed.ModContent;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class TourniquetLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * One shared image inside the tacmed namespace is used for every player that gets the overlay.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("tacmed:textures/entity/tourniquet_layer.png");

    public TourniquetLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> pRenderer) {
        super(pRenderer);
    }

    @Override
    public void m_6494_(PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, AbstractClientPlayer pPlayer,
                       float pLimbSwing, float pLimbSwingAmount, float pPartialTick, float pAgeInTicks,
                       float pNetHeadYaw, float pHeadPitch) {

        // Players without LIGHT_BLEEDING return here, before any buffer is requested, so nothing
        // extra is drawn for them.
        if (!pPlayer.m_21023_(ModContent.LIGHT_BLEEDING.get())) {
            return;
        }

        PlayerModel<AbstractClientPlayer> model = this.m_117386_();
        VertexConsumer vertexConsumer = pBuffer.m_6299_(RenderType.m_110473_(TEXTURE));

        pPoseStack.m_85836_();
        // Only the single part f_102811_ is drawn, using the caller's packed light and the default
        // overlay value, so the texture appears on that part and nowhere else.
        model.f_102811_.m_104301_(pPoseStack, vertexConsumer, pPackedLight, OverlayTexture.f_118083_);
        pPoseStack.m_85849_();
    }
}
