/*
 * Applies a multiplicative penalty to f_22279_ and, every 200 ticks of remaining duration, deals 1
 * damage when the entity is moving and m_21223_ exceeds 1.0.
 */
package com.bridalio.tacmed.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class BrokenLegEffect extends MobEffect {
    public BrokenLegEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
        // Модификатор замедления
        this.m_19472_(Attributes.f_22279_, "a1b2c3d4-e5f6-7a8b-9c0d-1e2f3a4b5c6d", -0.3D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public void m_6742_(LivingEntity pLivingEntity, int pAmplifier) {
        // Both gates must pass: m_165925_ of the m_20184_ vector must exceed 0.001, so a
        // motionless entity takes nothing. An m_21223_ of 1.0 or lower also skips the damage.
        if (pLivingEntity.m_20184_().m_165925_() > 0.001 && pLivingEntity.m_21223_() > 1.0F) {
            pLivingEntity.m_6469_(pLivingEntity.m_9236_().m_269111_().m_269264_(), 1.0F);
        }
    }

    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        // For example, from 1200 remaining ticks the check runs at 1200, 1000 and 800.
        return pDuration % 200 == 0;
    }
}
