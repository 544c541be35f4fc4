// Stands in for Minecraft's DamageTypeTags because the game is not available here.
package net.minecraft.tags;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageTypes;

public class DamageTypeTags {
    public static final Set<ResourceLocation> f_268745_ = Set.of(DamageTypes.IN_FIRE, DamageTypes.f_268468_,
            DamageTypes.f_268546_, DamageTypes.f_268434_);
    public static final Set<ResourceLocation> f_268415_ = Set.of(DamageTypes.f_268565_, DamageTypes.f_268448_);
    public static final Set<ResourceLocation> f_268549_ = Set.of(DamageTypes.f_268671_);
}
