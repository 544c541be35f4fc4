/*
 * Attaches a TourniquetLayer to both player renderer variants when the client's AddLayers event
 * fires on the mod event bus. Because the subscriber is limited to Dist.CLIENT, this registration
 * never runs on a dedicated server.
 */
package com.bridalio.tacmed.client;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tacmed", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.AddLayers event) {
        // Версия для "Steve" (широкие руки)
        if (event.getSkin("default") instanceof PlayerRenderer defaultRenderer) {
            defaultRenderer.m_115326_(new TourniquetLayer(defaultRenderer));
        }

        // Версия для "Alex" (узкие руки)
        if (event.getSkin("slim") instanceof PlayerRenderer slimRenderer) {
            slimRenderer.m_115326_(new TourniquetLayer(slimRenderer));
        }
    }
}
