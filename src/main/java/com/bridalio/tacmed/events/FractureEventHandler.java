/*
 * Adds fracture effects from LivingHurtEvent on the side where f_46443_ is false. Explosion-type
 * damage may break an arm. Fall damage may break a leg, with the chance chosen by damage band and,
 * for the highest band, possible heavy bleeding. Both checks return early if the entity already
 * has that fracture, and both roll config percentages against a class-wide Random.
 */
package com.bridalio.tacmed.events;

import com.bridalio.tacmed.ModContent;
import com.bridalio.tacmed.TacMedConfig;

import java.util.Random;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tacmed", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FractureEventHandler {
    
    private static final Random RANDOM = new Random();
    
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        DamageSource source = event.getSource();
        
        // Пропускаем на клиенте
        if (entity.m_9236_().f_46443_) {
            return;
        }
        
        // ===== 1. ПЕРЕЛОМ РУКИ ОТ ВЗРЫВА =====
        if (source.m_276093_(DamageTypes.f_268565_) || 
            source.m_276093_(DamageTypes.f_268448_)) {  // explosion / player_explosion
            checkArmFracture(entity);
        }
        
        // ===== 2. ПЕРЕЛОМ НОГИ ОТ ПАДЕНИЯ =====
        if (source.m_276093_(DamageTypes.f_268671_)) {  // fall
            float damage = event.getAmount();
            checkLegFracture(entity, damage);
        }
    }
    
    private static void checkArmFracture(LivingEntity entity) {
        // Если уже есть перелом — не накладываем
        if (entity.m_21023_(ModContent.BROKEN_ARM.get())) {
            return;
        }
        
        if (rollChance(TacMedConfig.EXPLOSION_ARM_FRACTURE_CHANCE.get().floatValue())) {
            entity.m_7292_(new MobEffectInstance(ModContent.BROKEN_ARM.get(), 24000, 0, false, true, true));
        }
    }
    
    /**
     * Bands are tested low, medium, then high, so overlapping config ranges resolve to the first
     * match. Damage below lowMin, or in a gap between bands, keeps chance at 0. Example: with
     * highMin 10, a fall dealing 12 uses highChance and also rolls for an open fracture.
     */
    private static void checkLegFracture(LivingEntity entity, float damage) {
        // Если уже есть перелом — не накладываем
        if (entity.m_21023_(ModContent.BROKEN_LEG.get())) {
            return;
        }
        
        float lowMin = TacMedConfig.FALL_LOW_DAMAGE_MIN.get().floatValue();
        float lowMax = TacMedConfig.FALL_LOW_DAMAGE_MAX.get().floatValue();
        float lowChance = TacMedConfig.FALL_LOW_CHANCE.get().floatValue();
        
        float medMin = TacMedConfig.FALL_MED_DAMAGE_MIN.get().floatValue();
        float medMax = TacMedConfig.FALL_MED_DAMAGE_MAX.get().floatValue();
        float medChance = TacMedConfig.FALL_MED_CHANCE.get().floatValue();
        
        float highMin = TacMedConfig.FALL_HIGH_DAMAGE_MIN.get().floatValue();
        float highChance = TacMedConfig.FALL_HIGH_CHANCE.get().floatValue();
        float openChance = TacMedConfig.FALL_OPEN_FRACTURE_CHANCE.get().floatValue();
        
        float chance = 0.0F;
        boolean openFracture = false;
        
        if (damage >= lowMin && damage < lowMax) {
            chance = lowChance;
        } else if (damage >= medMin && damage < medMax) {
            chance = medChance;
        } else if (damage >= highMin) {
            chance = highChance;
            // This roll happens before the fracture roll but matters only if the leg then breaks;
            // a successful open roll followed by a failed fracture roll gives nothing.
            openFracture = rollChance(openChance);
        }
        
        // The chance > 0 test skips the draw for damage outside every band; rollChance(0) would
        // fail anyway.
        if (chance > 0.0F && rollChance(chance)) {
            entity.m_7292_(new MobEffectInstance(ModContent.BROKEN_LEG.get(), 24000, 0, false, true, true));
            
            // Кровотечение ТОЛЬКО при высоком падении
            if (openFracture) {
                // Heavy bleeding for 2400 ticks, two minutes, alongside the 24000-tick fracture.
                entity.m_7292_(new MobEffectInstance(ModContent.HEAVY_BLEEDING.get(), 2400, 0, false, true, true));
            }
        }
    }
    
    private static boolean rollChance(float chance) {
        // Percentage roll: success when the draw scaled to [0, 100) is below chance, so 0 never
        // succeeds and 100 always does.
        return RANDOM.nextFloat() * 100 < chance;
    }
}
