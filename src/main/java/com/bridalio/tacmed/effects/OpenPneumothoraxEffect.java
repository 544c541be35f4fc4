/*
 * Penalizes f_22279_ and deals configured damage every 20 ticks while m_21223_ exceeds 1.0. Once
 * enough time has elapsed it replaces itself with TENSION_PNEUMOTHORAX. Elapsed time assumes the
 * instance began at 24000 ticks.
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

public class OpenPneumothoraxEffect extends MobEffect {

    public OpenPneumothoraxEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
        this.m_19472_(Attributes.f_22279_, "7b8c9d6e-5f4a-3b2c-1d0e-9f8a7b6c5d4e", -0.15D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public void m_6742_(LivingEntity pLivingEntity, int pAmplifier) {
        if (pLivingEntity.m_21223_() > 1.0F) {
            pLivingEntity.m_6469_(pLivingEntity.m_9236_().m_269111_().m_269264_(), TacMedConfig.OPEN_PNEUMO_DAMAGE.get().floatValue());
        }

        MobEffectInstance instance = pLivingEntity.m_21124_(this);
        if (instance != null) {
            // Elapsed time is 24000 minus the remaining duration, so 23000 remaining gives 1000.
            int durationTicks = 24000; // Изначально 20 минут
            int currentDuration = durationTicks - instance.m_19557_();
            // A config value above 1200 puts the threshold past 24000 ticks, which is never
            // reached, so the effect simply runs out.
            if (currentDuration >= TacMedConfig.OPEN_TO_TENSION_TIME.get() * 20) {
                // Removing this effect first means the threshold check cannot fire again on later
                // ticks and add the next stage twice.
                pLivingEntity.m_21195_(this);
                // 18000 equals the start duration TensionPneumothoraxEffect assumes, so its
                // elapsed count begins at zero.
                pLivingEntity.m_7292_(new MobEffectInstance(ModContent.TENSION_PNEUMOTHORAX.get(), 18000, 0, false, true, true));
            }
        }
    }

    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        return pDuration % 20 == 0;
    }
}
