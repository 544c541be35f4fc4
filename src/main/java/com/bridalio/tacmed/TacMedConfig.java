/*
 * Defines the mod's tunable injury settings as one Forge common config spec. A static initializer
 * walks a single builder through grouped sections, each opened with push and closed with pop, and
 * stores a typed handle for each value. The last step builds the spec, and register() hands it to
 * Forge under the common type. Other code reads the current numbers through these static handles,
 * which reflect the file's contents once Forge has loaded the registered spec.
 */
package com.bridalio.tacmed;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class TacMedConfig {
    /**
     * Assigned exactly once, at the end of the static block, after every value below has been
     * defined on the builder; a define placed after build() would not be part of the spec.
     */
    public static final ForgeConfigSpec COMMON_SPEC;
    
    // ========== КРОВОТЕЧЕНИЯ ==========
    public static ForgeConfigSpec.DoubleValue HEAVY_BLEEDING_CHANCE;
    /**
     * These handles are non-final because the static block assigns them; each is a live view whose
     * get() returns the configured value rather than a copied number.
     */
    public static ForgeConfigSpec.DoubleValue LIGHT_BLEEDING_CHANCE;
    public static ForgeConfigSpec.DoubleValue HEAVY_BLEEDING_DAMAGE;
    public static ForgeConfigSpec.DoubleValue LIGHT_BLEEDING_DAMAGE;
    
    // ========== ТОРАКАЛЬНЫЕ ТРАВМЫ (СТРЕЛА/ПУЛЯ) ==========
    public static ForgeConfigSpec.DoubleValue ARROW_OPEN_PNEUMO_CHANCE;
    public static ForgeConfigSpec.DoubleValue ARROW_TENSION_PNEUMO_CHANCE;
    public static ForgeConfigSpec.DoubleValue ARROW_HEMOTHORAX_CHANCE;
    
    // ========== ТОРАКАЛЬНЫЕ ТРАВМЫ (ВЗРЫВ) ==========
    public static ForgeConfigSpec.DoubleValue EXPLOSION_OPEN_PNEUMO_CHANCE;
    public static ForgeConfigSpec.DoubleValue EXPLOSION_TENSION_PNEUMO_CHANCE;
    public static ForgeConfigSpec.DoubleValue EXPLOSION_HEMOTHORAX_CHANCE;
    
    // ========== ТОРАКАЛЬНЫЕ ТРАВМЫ (БЛИЖНИЙ БОЙ) ==========
    public static ForgeConfigSpec.DoubleValue MELEE_OPEN_PNEUMO_CHANCE;
    public static ForgeConfigSpec.DoubleValue MELEE_TENSION_PNEUMO_CHANCE;
    public static ForgeConfigSpec.DoubleValue MELEE_HEMOTHORAX_CHANCE;
    
    // ========== ТОРАКАЛЬНЫЕ ТРАВМЫ (УРОН) ==========
    public static ForgeConfigSpec.DoubleValue OPEN_PNEUMO_DAMAGE;
    public static ForgeConfigSpec.DoubleValue TENSION_PNEUMO_DAMAGE;
    public static ForgeConfigSpec.DoubleValue HEMOTHORAX_DAMAGE;
    
    // ========== ТОРАКАЛЬНЫЕ ТРАВМЫ (ВРЕМЯ ПРОГРЕССИИ) ==========
    public static ForgeConfigSpec.IntValue OPEN_TO_TENSION_TIME;
    public static ForgeConfigSpec.IntValue TENSION_TO_HEMOTHORAX_TIME;
    public static ForgeConfigSpec.IntValue HEMOTHORAX_TO_DEATH_TIME;
    
    // ========== ПЕРЕЛОМЫ (ПАДЕНИЕ) НИЗКИЙ ==========
    public static ForgeConfigSpec.DoubleValue FALL_LOW_DAMAGE_MIN;
    public static ForgeConfigSpec.DoubleValue FALL_LOW_DAMAGE_MAX;
    public static ForgeConfigSpec.DoubleValue FALL_LOW_CHANCE;
    
    // ========== ПЕРЕЛОМЫ (ПАДЕНИЕ) СРЕДНИЙ ==========
    public static ForgeConfigSpec.DoubleValue FALL_MED_DAMAGE_MIN;
    public static ForgeConfigSpec.DoubleValue FALL_MED_DAMAGE_MAX;
    public static ForgeConfigSpec.DoubleValue FALL_MED_CHANCE;
    
    // ========== ПЕРЕЛОМЫ (ПАДЕНИЕ) ВЫСОКИЙ ==========
    public static ForgeConfigSpec.DoubleValue FALL_HIGH_DAMAGE_MIN;
    public static ForgeConfigSpec.DoubleValue FALL_HIGH_CHANCE;
    public static ForgeConfigSpec.DoubleValue FALL_OPEN_FRACTURE_CHANCE;
    
    // ========== ПЕРЕЛОМЫ (ВЗРЫВ) ==========
    public static ForgeConfigSpec.DoubleValue EXPLOSION_ARM_FRACTURE_CHANCE;
    
    // ========== ОБЩИЕ НАСТРОЙКИ ==========
    public static ForgeConfigSpec.DoubleValue ARMOR_REDUCTION_PER_POINT;
    public static ForgeConfigSpec.DoubleValue ARMOR_REDUCTION_MIN;
    public static ForgeConfigSpec.DoubleValue HEMOSTATIC_PROTECTION_MULTIPLIER;
    public static ForgeConfigSpec.DoubleValue MIN_DAMAGE_FOR_INJURY;
    public static ForgeConfigSpec.DoubleValue CHEST_HIT_CHANCE;

    static {
        // Used only inside this block; the order of define calls here sets the order of keys in
        // the written file.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // ========== КРОВОТЕЧЕНИЯ ==========
        builder.push("bleeding");
        builder.comment("Настройки кровотечений");
        // Chances in this section and the thoracic and fracture sections use a percent scale of 0
        // to 100, so 5.0 means five in a hundred, not five times.
        HEAVY_BLEEDING_CHANCE = builder
                .comment("Шанс тяжёлого кровотечения (в процентах)")
                .defineInRange("heavyBleedingChance", 5.0, 0.0, 100.0);
        LIGHT_BLEEDING_CHANCE = builder
                .comment("Шанс лёгкого кровотечения (в процентах)")
                .defineInRange("lightBleedingChance", 12.0, 0.0, 100.0);
        HEAVY_BLEEDING_DAMAGE = builder
                .comment("Урон от тяжёлого кровотечения (2.0 = 1 сердце)")
                .defineInRange("heavyBleedingDamage", 2.0, 0.0, 20.0);
        LIGHT_BLEEDING_DAMAGE = builder
                .comment("Урон от лёгкого кровотечения (2.0 = 1 сердце)")
                .defineInRange("lightBleedingDamage", 0.5, 0.0, 20.0);
        // Each pop closes the matching push; a missing pop would nest every later section's keys
        // under "bleeding".
        builder.pop();

        // ========== ТОРАКАЛЬНЫЕ ТРАВМЫ (СТРЕЛА/ПУЛЯ) ==========
        builder.push("thoracic_injuries_arrow");
        builder.comment("Шансы торакальных ранений от стрел/пуль (при попадании в грудь)");
        // With defaults, the arrow chances run open 3.0 above tension 1.0 above hemothorax 0.3,
        // matching the damage order below, where hemothorax is highest.
        ARROW_OPEN_PNEUMO_CHANCE = builder
                .comment("Открытый пневмоторакс от стрел (%)")
                .defineInRange("arrowOpenPneumoChance", 3.0, 0.0, 100.0);
        ARROW_TENSION_PNEUMO_CHANCE = builder
                .comment("Напряжённый пневмоторакс от стрел (%)")
                .defineInRange("arrowTensionPneumoChance", 1.0, 0.0, 100.0);
        ARROW_HEMOTHORAX_CHANCE = builder
                .comment("Гемоторакс от стрел (%)")
                .defineInRange("arrowHemothoraxChance", 0.3, 0.0, 100.0);
        builder.pop();

        // ========== ТОРАКАЛЬНЫЕ ТРАВМЫ (ВЗРЫВ) ==========
        builder.push("thoracic_injuries_explosion");
        builder.comment("Шансы торакальных ранений от взрывов (при попадании в грудь)");
        EXPLOSION_OPEN_PNEUMO_CHANCE = builder
                .comment("Открытый пневмоторакс от взрывов (%)")
                .defineInRange("explosionOpenPneumoChance", 2.0, 0.0, 100.0);
        EXPLOSION_TENSION_PNEUMO_CHANCE = builder
                .comment("Напряжённый пневмоторакс от взрывов (%)")
                .defineInRange("explosionTensionPneumoChance", 2.0, 0.0, 100.0);
        EXPLOSION_HEMOTHORAX_CHANCE = builder
                .comment("Гемоторакс от взрывов (%)")
                .defineInRange("explosionHemothoraxChance", 0.8, 0.0, 100.0);
        builder.pop();

        // ========== ТОРАКАЛЬНЫЕ ТРАВМЫ (БЛИЖНИЙ БОЙ) ==========
        builder.push("thoracic_injuries_melee");
        builder.comment("Шансы торакальных ранений от ближнего боя (при попадании в грудь)");
        MELEE_OPEN_PNEUMO_CHANCE = builder
                .comment("Открытый пневмоторакс от ближнего боя (%)")
                .defineInRange("meleeOpenPneumoChance", 2.5, 0.0, 100.0);
        MELEE_TENSION_PNEUMO_CHANCE = builder
                .comment("Напряжённый пневмоторакс от ближнего боя (%)")
                .defineInRange("meleeTensionPneumoChance", 0.5, 0.0, 100.0);
        MELEE_HEMOTHORAX_CHANCE = builder
                .comment("Гемоторакс от ближнего боя (%)")
                .defineInRange("meleeHemothoraxChance", 0.1, 0.0, 100.0);
        builder.pop();

        // ========== ТОРАКАЛЬНЫЕ ТРАВМЫ (УРОН) ==========
        builder.push("thoracic_damage");
        builder.comment("Урон от торакальных ранений");
        // Damage values share the 0 to 20 range, which caps any single entry at ten hearts on the
        // 2.0-per-heart scale the comments use.
        OPEN_PNEUMO_DAMAGE = builder
                .comment("Урон от открытого пневмоторакса (2.0 = 1 сердце)")
                .defineInRange("openPneumoDamage", 1.0, 0.0, 20.0);
        TENSION_PNEUMO_DAMAGE = builder
                .comment("Урон от напряжённого пневмоторакса (2.0 = 1 сердце)")
                .defineInRange("tensionPneumoDamage", 2.0, 0.0, 20.0);
        HEMOTHORAX_DAMAGE = builder
                .comment("Урон от гемоторакса (2.0 = 1 сердце)")
                .defineInRange("hemothoraxDamage", 3.0, 0.0, 20.0);
        builder.pop();

        // ========== ТОРАКАЛЬНЫЕ ТРАВМЫ (ВРЕМЯ ПРОГРЕССИИ) ==========
        builder.push("thoracic_progression");
        builder.comment("Время прогрессии торакальных ранений (в секундах)");
        // These are IntValue in seconds, not ticks; a value of 0 is inside the allowed range.
        OPEN_TO_TENSION_TIME = builder
                .comment("Открытый → Напряжённый (секунды)")
                .defineInRange("openToTensionTime", 300, 0, 3600); // 5 минут
        TENSION_TO_HEMOTHORAX_TIME = builder
                .comment("Напряжённый → Гемоторакс (секунды)")
                .defineInRange("tensionToHemothoraxTime", 180, 0, 3600); // 3 минуты
        // Summed, the three default stage times give 300 + 180 + 120 = 600 seconds, ten minutes,
        // from the first stage to the last.
        HEMOTHORAX_TO_DEATH_TIME = builder
                .comment("Гемоторакс → Смерть (секунды)")
                .defineInRange("hemothoraxToDeathTime", 120, 0, 3600); // 2 минуты
        builder.pop();

        // ========== ПЕРЕЛОМЫ (ПАДЕНИЕ) ==========
        builder.push("fractures_fall");
        builder.comment("Настройки переломов от падения");
        // The range check applies to each value on its own, so the spec does not stop a file from
        // setting a band's min above its max or leaving a gap between bands; keep the bands
        // ordered by hand.
        FALL_LOW_DAMAGE_MIN = builder
                .comment("Минимальный урон для низкого диапазона падения")
                .defineInRange("fallLowDamageMin", 5.0, 0.0, 100.0);
        FALL_LOW_DAMAGE_MAX = builder
                .comment("Максимальный урон для низкого диапазона")
                .defineInRange("fallLowDamageMax", 10.0, 0.0, 100.0);
        FALL_LOW_CHANCE = builder
                .comment("Шанс перелома при низком падении (%)")
                .defineInRange("fallLowChance", 30.0, 0.0, 100.0);
        
        // By default the middle band starts at 10.0, the same number that ends the low band, and
        // ends at 14.0, where the high band starts, so the three defaults tile the scale with no
        // gap.
        FALL_MED_DAMAGE_MIN = builder
                .comment("Минимальный урон для среднего диапазона")
                .defineInRange("fallMedDamageMin", 10.0, 0.0, 100.0);
        FALL_MED_DAMAGE_MAX = builder
                .comment("Максимальный урон для среднего диапазона")
                .defineInRange("fallMedDamageMax", 14.0, 0.0, 100.0);
        FALL_MED_CHANCE = builder
                .comment("Шанс перелома при среднем падении (%)")
                .defineInRange("fallMedChance", 60.0, 0.0, 100.0);
        
        // The high band has only a minimum and no matching max field, so it has no configured
        // upper bound.
        FALL_HIGH_DAMAGE_MIN = builder
                .comment("Минимальный урон для высокого падения")
                .defineInRange("fallHighDamageMin", 14.0, 0.0, 100.0);
        // Defaults to the top of the range, 100.0, so a high fall under default settings always
        // counts as a fracture by this value.
        FALL_HIGH_CHANCE = builder
                .comment("Шанс перелома при высоком падении (%)")
                .defineInRange("fallHighChance", 100.0, 0.0, 100.0);
        // A separate percent from the fracture chance above it, defined only for the high band.
        FALL_OPEN_FRACTURE_CHANCE = builder
                .comment("Шанс открытого перелома при высоком падении (%)")
                .defineInRange("fallOpenFractureChance", 40.0, 0.0, 100.0);
        builder.pop();

        // ========== ПЕРЕЛОМЫ (ВЗРЫВ) ==========
        builder.push("fractures_explosion");
        builder.comment("Настройки переломов от взрывов");
        // The only explosion fracture setting, and it names the arm alone.
        EXPLOSION_ARM_FRACTURE_CHANCE = builder
                .comment("Шанс перелома руки от взрыва (%)")
                .defineInRange("explosionArmFractureChance", 8.0, 0.0, 100.0);
        builder.pop();

        // ========== ОБЩИЕ НАСТРОЙКИ ==========
        builder.push("general");
        builder.comment("Общие настройки ранений");
        // Unlike the percent chances above, every value in this section except minDamageForInjury
        // is a fraction from 0 to 1, so 0.03 here means three percent.
        ARMOR_REDUCTION_PER_POINT = builder
                .comment("Снижение шанса ранения за 1 единицу брони (0.03 = 3%)")
                .defineInRange("armorReductionPerPoint", 0.03, 0.0, 1.0);
        // Both armor values are fractions, and 0.1 caps the reduction so that at most 90 percent
        // of a chance is removed.
        ARMOR_REDUCTION_MIN = builder
                .comment("Минимальный множитель шанса при максимальной броне (0.1 = 10%)")
                .defineInRange("armorReductionMin", 0.1, 0.0, 1.0);
        HEMOSTATIC_PROTECTION_MULTIPLIER = builder
                .comment("Множитель шанса с гемостатической защитой (0.5 = -50%)")
                .defineInRange("hemostaticProtectionMultiplier", 0.5, 0.0, 1.0);
        // Measured in health points on the 2.0-per-heart scale, so the default 2.0 equals one
        // heart.
        MIN_DAMAGE_FOR_INJURY = builder
                .comment("Минимальный урон для получения ранений (2.0 = 1 сердце)")
                .defineInRange("minDamageForInjury", 2.0, 0.0, 20.0);
        // A fraction, not a percent; if the thoracic chances above apply only after this roll
        // succeeds, the default arrow open pneumothorax rate per hit is 0.25 × 3% = 0.75%.
        CHEST_HIT_CHANCE = builder
                .comment("Шанс попадания в грудную клетку (0.25 = 25%)")
                .defineInRange("chestHitChance", 0.25, 0.0, 1.0);
        builder.pop();

        // Runs after every pop, so the builder's section path is back at the root when the spec is
        // frozen.
        COMMON_SPEC = builder.build();
    }

    /**
     * Calling this first reads COMMON_SPEC, which runs the static block, so the spec is always
     * built before Forge receives it; the common type makes Forge load the same file on client and
     * server alike.
     */
    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, COMMON_SPEC);
    }
}
