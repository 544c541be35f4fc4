// Stands in for Minecraft's DamageSource because the game is not available here.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class DamageSource {
    private final ResourceLocation type;

    public DamageSource(ResourceLocation type) {
        this.type = type;
    }

    public boolean m_276093_(ResourceLocation damageType) {
        return type.equals(damageType);
    }

    public boolean m_269533_(Set<ResourceLocation> tag) {
        return tag.contains(type);
    }

    public String m_19385_() {
        return DamageTypes.messageId(type);
    }
}
