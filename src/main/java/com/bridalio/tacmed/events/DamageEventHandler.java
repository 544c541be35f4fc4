/*
 * Rolls random injuries for a living entity each time it is hurt, on the side where the world's
 * f_46443_ flag is false. onLivingHurt drops hits below the configured minimum and sources that
 * canCauseInjury rejects. It then folds armor and the HEMOSTATIC_PROTECTION check into multipliers
 * and picks one zone: a chest hit goes to checkThoracicInjury, anything else to checkBleeding.
 * Both end in rollChance, which reads config chances as percentages and draws from the one static
 * Random. Each hit leads to at most one effect instance passed to m_7292_.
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
public class DamageEventHandler {
    
    /**
     * Shared by the zone roll and every rollChance call in this class, so all rolls draw from one
     * sequence.
     */
    private static final Random RANDOM = new Random();
    
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        DamageSource source = event.getSource();
        
        // Пропускаем на клиенте
        if (entity.m_9236_().f_46443_) {
            return;
        }
        
        // Compared with the configured minimum as it is; a hit exactly at the minimum passes,
        // since only smaller amounts return.
        float damage = event.getAmount();
        
        // ===== 1. ПРОВЕРКА МИНИМАЛЬНОГО УРОНА =====
        if (damage < TacMedConfig.MIN_DAMAGE_FOR_INJURY.get()) {
            return;
        }
        
        // ===== 2. ПРОВЕРКА ТИПА УРОНА =====
        if (!canCauseInjury(source)) {
            return;
        }
        
        // ===== 3. ПРОВЕРКА УСИЛЕННОЙ СВЁРТЫВАЕМОСТИ =====
        boolean hasProtection = entity.m_21023_(ModContent.HEMOSTATIC_PROTECTION.get());
        // Only the bleeding branch uses this factor; thoracic chances are scaled by armor alone.
        // Without the effect the factor is 1, which leaves chances unchanged.
        float protectionMultiplier = hasProtection ? TacMedConfig.HEMOSTATIC_PROTECTION_MULTIPLIER.get().floatValue() : 1.0f;
        
        // ===== 4. НАСТРОЙКА БРОНИ =====
        int armorValue = entity.m_21230_();
        // Each armor point removes a fixed share of every injury chance, floored at
        // ARMOR_REDUCTION_MIN. For example, 10 points at 0.04 per point give 1 - 0.4 = 0.6, and 30
        // points would give a negative raw value that the minimum replaces.
        float armorReduction = (float) Math.max(
            TacMedConfig.ARMOR_REDUCTION_MIN.get(), 
            1.0 - (armorValue * TacMedConfig.ARMOR_REDUCTION_PER_POINT.get())
        );
        
        // ===== 5. ШАНС ПОПАДАНИЯ В ГРУДЬ =====
        int hitZoneRoll = RANDOM.nextInt(100);
        // CHEST_HIT_CHANCE is a fraction while the roll runs from 0 to 99, so it is scaled to a
        // percentage: 0.3 becomes 30, and rolls 0 through 29 count as chest hits, 30 of 100
        // outcomes.
        float chestChance = TacMedConfig.CHEST_HIT_CHANCE.get().floatValue() * 100;
        boolean hitThorax = hitZoneRoll < chestChance;
        
        // ===== 6. ЭФФЕКТЫ =====
        if (hitThorax) {
            checkThoracicInjury(entity, source, armorReduction);
        } else {
            checkBleeding(entity, source, protectionMultiplier, armorReduction);
        }
    }
    
    /**
     * Picks three chance values from the damage kind and scales them by armor. It then tries them
     * from hemothorax to tension to open pneumothorax and stops at the first success, so one hit
     * yields at most one chest condition.
     */
    private static void checkThoracicInjury(LivingEntity entity, DamageSource source, float armorReduction) {
        // These stay at zero when neither the DamageTypes checks nor the id fallback match;
        // rollChance(0) never succeeds, so such hits cause no chest injury.
        float openChance = 0;
        float tensionChance = 0;
        float hemothoraxChance = 0;
        
        if (source.m_276093_(DamageTypes.f_268739_) || source.m_276093_(DamageTypes.f_268714_)) {
            // Снаряды
            openChance = TacMedConfig.ARROW_OPEN_PNEUMO_CHANCE.get().floatValue();
            tensionChance = TacMedConfig.ARROW_TENSION_PNEUMO_CHANCE.get().floatValue();
            hemothoraxChance = TacMedConfig.ARROW_HEMOTHORAX_CHANCE.get().floatValue();
        } else if (source.m_276093_(DamageTypes.f_268565_) || source.m_276093_(DamageTypes.f_268448_)) {
            // Взрыв
            openChance = TacMedConfig.EXPLOSION_OPEN_PNEUMO_CHANCE.get().floatValue();
            tensionChance = TacMedConfig.EXPLOSION_TENSION_PNEUMO_CHANCE.get().floatValue();
            hemothoraxChance = TacMedConfig.EXPLOSION_HEMOTHORAX_CHANCE.get().floatValue();
        } else if (source.m_276093_(DamageTypes.f_268464_) || source.m_276093_(DamageTypes.f_268566_)) {
            // Ближний бой
            openChance = TacMedConfig.MELEE_OPEN_PNEUMO_CHANCE.get().floatValue();
            tensionChance = TacMedConfig.MELEE_TENSION_PNEUMO_CHANCE.get().floatValue();
            hemothoraxChance = TacMedConfig.MELEE_HEMOTHORAX_CHANCE.get().floatValue();
        } else {
            // Fallback по id (для сторонних модов)
            String damageId = source.m_19385_().toLowerCase();
            if (damageId.contains("bullet") || damageId.contains("projectile")) {
                openChance = TacMedConfig.ARROW_OPEN_PNEUMO_CHANCE.get().floatValue();
                tensionChance = TacMedConfig.ARROW_TENSION_PNEUMO_CHANCE.get().floatValue();
                hemothoraxChance = TacMedConfig.ARROW_HEMOTHORAX_CHANCE.get().floatValue();
            } else if (damageId.contains("explosion") || damageId.contains("rocket") || damageId.contains("grenade")) {
                openChance = TacMedConfig.EXPLOSION_OPEN_PNEUMO_CHANCE.get().floatValue();
                tensionChance = TacMedConfig.EXPLOSION_TENSION_PNEUMO_CHANCE.get().floatValue();
                hemothoraxChance = TacMedConfig.EXPLOSION_HEMOTHORAX_CHANCE.get().floatValue();
            }
        }
        
        openChance *= armorReduction;
        tensionChance *= armorReduction;
        hemothoraxChance *= armorReduction;
        
        // 🟥 1. Гемоторакс (кровь в плевральной полости)
        if (rollChance(hemothoraxChance)) {
            // Durations are in ticks at twenty per second: 12000 is ten minutes, and the later
            // branches use 18000 (fifteen) and 24000 (twenty).
            entity.m_7292_(new MobEffectInstance(ModContent.HEMOTHORAX.get(), 12000, 0, false, true, true));
            return;
        }
        
        // 🫀 2. Напряжённый пневмоторакс (клапанный)
        if (rollChance(tensionChance)) {
            entity.m_7292_(new MobEffectInstance(ModContent.TENSION_PNEUMOTHORAX.get(), 18000, 0, false, true, true));
            return;
        }
        
        // 🫁 3. Открытый пневмоторакс (воздух в полость)
        if (rollChance(openChance)) {
            entity.m_7292_(new MobEffectInstance(ModContent.OPEN_PNEUMOTHORAX.get(), 24000, 0, false, true, true));
        }
    }
    
    /**
     * Scales both configured chances by protection and armor, then tries heavy before light. A
     * successful heavy roll returns, so light is rolled only when heavy fails. With heavy 20,
     * multiplier 0.5 and armor 0.6, heavy becomes 6 percent.
     */
    private static void checkBleeding(LivingEntity entity, DamageSource source, float protectionMultiplier, float armorReduction) {
        // Шансы с учётом защиты и брони
        float heavyChance = TacMedConfig.HEAVY_BLEEDING_CHANCE.get().floatValue() * protectionMultiplier * armorReduction;
        float lightChance = TacMedConfig.LIGHT_BLEEDING_CHANCE.get().floatValue() * protectionMultiplier * armorReduction;
        
        if (rollChance(heavyChance)) {
            entity.m_7292_(new MobEffectInstance(ModContent.HEAVY_BLEEDING.get(), 2400, 0, false, true, true));
            return;
        }
        
        if (rollChance(lightChance)) {
            entity.m_7292_(new MobEffectInstance(ModContent.LIGHT_BLEEDING.get(), 3600, 0, false, true, true));
        }
    }
    
    // ===== ТИПЫ УРОНА, НЕ ВЫЗЫВАЮЩИЕ ТРАВМ =====
    private static boolean canCauseInjury(DamageSource source) {
        // Returns false for the thirteen DamageTypes keys listed here, checked one by one, and
        // true for every other source, including types these checks do not name.
        if (source.m_276093_(DamageTypes.f_268468_)) return false;
        if (source.m_276093_(DamageTypes.f_268546_)) return false;
        if (source.m_276093_(DamageTypes.f_268434_)) return false;
        if (source.m_276093_(DamageTypes.f_268722_)) return false;
        if (source.m_276093_(DamageTypes.f_268441_)) return false;
        if (source.m_276093_(DamageTypes.f_268671_)) return false;
        if (source.m_276093_(DamageTypes.f_268576_)) return false;
        if (source.m_276093_(DamageTypes.f_268515_)) return false;
        if (source.m_276093_(DamageTypes.f_268493_)) return false;
        if (source.m_276093_(DamageTypes.f_268612_)) return false;
        if (source.m_276093_(DamageTypes.f_268613_)) return false;
        if (source.m_276093_(DamageTypes.f_268752_)) return false;
        if (source.m_276093_(DamageTypes.f_268444_)) return false;
        return true;
    }
    
    /**
     * Treats chance as a percentage. nextFloat lies in [0, 1), so the scaled draw lies in [0,
     * 100): a chance of 0 or less never succeeds, and 100 or more always does. A chance of 25
     * succeeds for draws below 25, a quarter of the range.
     */
    private static boolean rollChance(float chance) {
        return RANDOM.nextFloat() * 100 < chance;
    }
}
