/*
 * Penalizes two attributes and deals configured damage every 20 ticks while m_21223_ exceeds 1.0.
 * After a configured elapsed time it removes itself and adds HEMOTHORAX for 12000 ticks. It is the
 * middle stage between OpenPneumothoraxEffect and HemothoraxEffect.
 */
package com.bridalio.tacmed.effects;

import com.bridalio.tacmed.ModContent;
import com.bridalio.tacmed.TacMedConfig;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class TensionPneumothoraxEffect extends MobEffect {

    public TensionPneumothoraxEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
        // MULTIPLY_TOTAL leaves 70% of f_22279_ here and 80% of f_22281_ on the next line.
        this.m_19472_(Attributes.f_22279_, "8c9d6e5f-4a3b-2c1d-0e9f-8a7b6c5d4e3f", -0.30D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22281_, "9d6e5f4a-3b2c-1d0e-9f8a-7b6c5d4e3f2a", -0.20D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public void m_6742_(LivingEntity pLivingEntity, int pAmplifier) {
        if (pLivingEntity.m_21223_() > 1.0F) {
            pLivingEntity.m_6469_(pLivingEntity.m_9236_().m_269111_().m_269264_(), TacMedConfig.TENSION_PNEUMO_DAMAGE.get().floatValue());
        }

        MobEffectInstance instance = pLivingEntity.m_21124_(this);
        if (instance != null) {
            // 15 * 60 * 20 = 18000, the duration OpenPneumothoraxEffect gives this effect. An
            // instance started with any other duration makes the elapsed count wrong.
            int initialDuration = 15 * 60 * 20;
            int currentDuration = initialDuration - instance.m_19557_();
            // A config value of 120 gives 2400 ticks, reached at 15600 remaining. Because the tick
            // runs only at multiples of 20, the comparison uses >= rather than equality.
            if (currentDuration >= TacMedConfig.TENSION_TO_HEMOTHORAX_TIME.get() * 20) {
                pLivingEntity.m_21195_(this);
                // 12000 matches the start duration HemothoraxEffect subtracts from, so that
                // stage's own timers start from zero.
                pLivingEntity.m_7292_(new MobEffectInstance(ModContent.HEMOTHORAX.get(), 12000, 0, false, true, true));
            }
        }
    }

    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        return pDuration % 20 == 0;
    }
}
