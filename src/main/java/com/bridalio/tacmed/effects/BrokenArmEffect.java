/*
 * Applies two multiplicative attribute penalties for as long as the effect lasts. Every 80 ticks
 * of remaining duration it re-adds a hidden f_19599_ effect if the entity lacks one.
 */
package com.bridalio.tacmed.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class BrokenArmEffect extends MobEffect {
    public BrokenArmEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
        // MULTIPLY_TOTAL scales the final value, so -0.20 leaves 80% (10 becomes 8) and the next
        // line's -0.15 leaves 85%. These UUID strings differ from the ones other effects here use
        // on the same attributes, so the modifiers stay separate.
        this.m_19472_(Attributes.f_22281_, "b2c3d4e5-f6a7-8b9c-0d1e-2f3a4b5c6d7e", -0.20D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22283_, "c3d4e5f6-a7b8-9c0d-1e2f-3a4b5c6d7e8f", -0.15D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public void m_6742_(LivingEntity pLivingEntity, int pAmplifier) {
        // It adds the effect only when absent, so an existing instance is not overwritten. The new
        // instance lasts 100 ticks at amplifier 1, which outlasts the 80-tick check interval.
        if (!pLivingEntity.m_21023_(MobEffects.f_19599_)) {
            pLivingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 100, 1, false, false, false));
        }
    }

    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        return pDuration % 80 == 0;
    }
}
