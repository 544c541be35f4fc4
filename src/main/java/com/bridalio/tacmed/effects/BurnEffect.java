package com.bridalio.tacmed.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * No attribute modifiers; the amplifier is ignored, so every level deals the same damage.
 */
public class BurnEffect extends MobEffect {

    public BurnEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }

    @Override
    public void m_6742_(LivingEntity pLivingEntity, int pAmplifier) {
        // Наносим 0.5 сердца (1 урон) каждые 3 секунды.
        // Не убиваем игрока, если здоровье меньше или равно 1.
        if (pLivingEntity.m_21223_() > 1.0F) {
            // The amount is fixed, not read from config.
            pLivingEntity.m_6469_(pLivingEntity.m_9236_().m_269111_().m_269264_(), 1.0F);
        }
    }

    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        // Вызываем 1 раз в 3 секунды (60 тиков).
        return pDuration % 60 == 0;
    }
}
