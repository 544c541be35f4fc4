/*
 * Penalizes two attributes and, every 20 ticks, deals configured damage while m_21223_ exceeds 1.0
 * and keeps a hidden f_19599_ effect present. It also derives elapsed ticks from the remaining
 * duration. It adds a visible f_19604_ every 200 elapsed ticks and deals 1000 damage once a
 * configured time has passed. That elapsed count assumes a start of 12000 ticks, the duration
 * TensionPneumothoraxEffect uses when it adds HEMOTHORAX.
 */
package com.bridalio.tacmed.effects;

import com.bridalio.tacmed.TacMedConfig;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class HemothoraxEffect extends MobEffect {

    public HemothoraxEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);

        this.m_19472_(Attributes.f_22279_, "1a2b3c4d-5e6f-7a8b-9c0d-1e2f3a4b5c6d", -0.30D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22281_, "2b3c4d5e-6f7a-8b9c-0d1e-2f3a4b5c6d7e", -0.40D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public void m_6742_(LivingEntity pLivingEntity, int pAmplifier) {
        if (pLivingEntity.m_21223_() > 1.0F) {
            pLivingEntity.m_6469_(pLivingEntity.m_9236_().m_269111_().m_269264_(), TacMedConfig.HEMOTHORAX_DAMAGE.get().floatValue());
        }

        if (!pLivingEntity.m_21023_(MobEffects.f_19599_)) {
            pLivingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 100, 0, false, false, false));
        }

        MobEffectInstance instance = pLivingEntity.m_21124_(this);
        if (instance != null) {
            // 20 * 60 * 10 = 12000. If an instance starts with another duration, currentDuration
            // no longer counts the ticks actually elapsed.
            int durationTicks = 20 * 60 * 10; // Начальная длительность эффекта
            // For example, 11800 remaining gives 200 elapsed.
            int currentDuration = durationTicks - instance.m_19557_();

            // Ticks arrive only at multiples of 20, so this matches every tenth tick, at elapsed
            // 200, 400 and so on.
            if (currentDuration % 200 == 0) {
                pLivingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0, false, true, true));
            }

            // The config value is multiplied by 20 to compare in ticks, so 300 gives 6000 elapsed,
            // reached at 6000 remaining. This 1000 damage skips the m_21223_ threshold used above
            // and repeats on every later tick.
            if (currentDuration >= TacMedConfig.HEMOTHORAX_TO_DEATH_TIME.get() * 20) {
                pLivingEntity.m_6469_(pLivingEntity.m_9236_().m_269111_().m_269264_(), 1000.0F);
            }
        }
    }

    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        return pDuration % 20 == 0;
    }
}
