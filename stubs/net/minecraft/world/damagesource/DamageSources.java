// Stands in for Minecraft's DamageSources because the game is not available here.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;

public class DamageSources {
    public DamageSource m_269264_() {
        return source(DamageTypes.GENERIC);
    }

    public DamageSource source(ResourceLocation damageType) {
        return new DamageSource(damageType);
    }
}
