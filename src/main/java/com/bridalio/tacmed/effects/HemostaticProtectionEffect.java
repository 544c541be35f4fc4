package com.bridalio.tacmed.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class HemostaticProtectionEffect extends MobEffect {
    // Защитный эффект: сам ничего не делает, DamageEventHandler снижает шанс кровотечения
    public HemostaticProtectionEffect(MobEffectCategory pCategory, int pColor) {
        // Category and color are passed through as given; no tick or attribute behaviour is added.
        super(pCategory, pColor);
    }
}
