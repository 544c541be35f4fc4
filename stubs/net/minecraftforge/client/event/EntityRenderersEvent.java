// Stands in for Forge's EntityRenderersEvent because Forge is not available here.
package net.minecraftforge.client.event;

import java.util.Map;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    public static class AddLayers extends EntityRenderersEvent {
        private final Map<String, ? extends RenderLayerParent<?, ?>> skins;

        public AddLayers(Map<String, ? extends RenderLayerParent<?, ?>> skins) {
            this.skins = skins;
        }

        public RenderLayerParent<?, ?> getSkin(String skinName) {
            return skins.get(skinName);
        }
    }
}
