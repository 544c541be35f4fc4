/*
 * Damages the affected entity by a supplied amount each time its remaining duration reaches a
 * multiple of 40 ticks.
 */
package com.bridalio.tacmed.effects;

import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class BleedingEffect extends MobEffect {
    /**
     * This is queried on every damage tick rather than stored as a number, so a later change to
     * the supplied value applies without recreating the effect.
     */
    private final Supplier<Double> damageAmount;

    public BleedingEffect(MobEffectCategory pCategory, int pColor, Supplier<Double> damageAmount) {
        super(pCategory, pColor);
        this.damageAmount = damageAmount;
    }

    @Override
    public void m_6742_(LivingEntity pLivingEntity, int pAmplifier) {
        // The Double is narrowed to float for m_6469_, and unlike the sibling effects no m_21223_
        // threshold is checked first.
        pLivingEntity.m_6469_(pLivingEntity.m_9236_().m_269111_().m_269264_(), this.damageAmount.get().floatValue());
    }

    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        // Урон каждые 2 секунды
        return pDuration % 40 == 0;
    }
}
