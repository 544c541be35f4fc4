/*
 * Hits players through the damage command and a bare LivingEntity through hurtMob, naming damage
 * kinds by id, and checks which conditions follow and for how long. The join hook zeroes the
 * injury chances, so each test uses config to turn on only the chances it tests. newMob starts
 * again with a new mob wherever one case must not see the effects left by the last. The last test
 * checks the bleeding and burns that players get with every chance at 0.
 */
package com.bridalio.tacmed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class InjuryTest extends GameTestBase {
    private LivingEntity mob;

    @BeforeEach
    void joinSteveAndAMob() {
        run("join steve");
        noInjuryChances();
        newMob();
    }

    private void hurtMob(float amount, String damageType) {
        // Takes the damage source from the mob's own level by id, so tacz kinds can be named as
        // well as minecraft ones.
        mob.m_6469_(mob.m_9236_().m_269111_().source(new ResourceLocation(damageType)), amount);
    }

    private boolean mobHas(RegistryObject<MobEffect> effect) {
        return mob.m_21023_(effect.get());
    }

    // not a player: TacMedEvents leaves it alone, so only the configurable handlers act on it
    private void newMob() {
        mob = new LivingEntity(player("steve").m_9236_()) {
        };
    }

    @Test
    void chestHitFromTheConsoleGivesTheConditionOfItsKind() {
        config("general.chestHitChance", 1.0, "thoracic_injuries_arrow.arrowHemothoraxChance", 100.0);
        run("damage steve 3 minecraft:arrow");
        assertTrue(has("steve", ModContent.HEMOTHORAX.get()));
        assertEquals(12000, player("steve").m_21124_(ModContent.HEMOTHORAX.get()).m_19557_());
    }

    @Test
    void hitsUnderTheMinimumOrOfKindsThatCannotInjureGiveNothing() {
        config("bleeding.heavyBleedingChance", 100.0);
        // 1.9 gives nothing and 2.0 gives 2400 ticks of heavy bleeding, so the minimum lies
        // between them; each listed kind gives nothing even at 2.0.
        hurtMob(1.9F, "minecraft:player_attack");
        for (String kind : new String[] {"on_fire", "lava", "hot_floor", "drown", "starve", "fall", "fly_into_wall",
                "magic", "wither", "in_wall", "cramming", "dry_out", "freeze"}) {
            hurtMob(2.0F, "minecraft:" + kind);
            assertTrue(mob.getActiveEffects().isEmpty(), kind);
            newMob();
        }
        hurtMob(2.0F, "minecraft:player_attack");
        assertEquals(2400, mob.m_21124_(ModContent.HEAVY_BLEEDING.get()).m_19557_());
    }

    @Test
    void chestHitsRollHemothoraxThenTensionThenOpenWithTheChancesOfTheirKind() {
        config("general.chestHitChance", 1.0, "thoracic_injuries_arrow.arrowHemothoraxChance", 100.0,
                "thoracic_injuries_arrow.arrowTensionPneumoChance", 100.0,
                "thoracic_injuries_explosion.explosionTensionPneumoChance", 100.0,
                "thoracic_injuries_melee.meleeOpenPneumoChance", 100.0);
        // The trident, tacz:bullet and tacz:projectile kinds give hemothorax with the arrow
        // chances at 100 for both hemothorax and tension; the explosion kinds give tension, the
        // melee kinds give open, and tacz:laser gives none of the three. got checks hemothorax
        // first, so it names the first condition found in that order.
        String[][] cases = {
                {"minecraft:trident", "hemothorax"}, {"tacz:bullet", "hemothorax"}, {"tacz:projectile", "hemothorax"},
                {"minecraft:player_explosion", "tension"}, {"tacz:rocket", "tension"}, {"tacz:grenade", "tension"},
                {"minecraft:mob_attack", "open"}, {"minecraft:player_attack", "open"}, {"tacz:laser", "none"}};
        for (String[] c : cases) {
            newMob();
            hurtMob(5.0F, c[0]);
            String got = mobHas(ModContent.HEMOTHORAX) ? "hemothorax" : mobHas(ModContent.TENSION_PNEUMOTHORAX) ? "tension"
                    : mobHas(ModContent.OPEN_PNEUMOTHORAX) ? "open" : "none";
            assertEquals(c[1], got, c[0]);
            assertFalse(mobHas(ModContent.HEAVY_BLEEDING) || mobHas(ModContent.LIGHT_BLEEDING), c[0]);
        }
    }

    @Test
    void armorLowersChancesToItsFloorAndHemostaticProtectionMultipliesBleedingChances() {
        // 20 armor points at 0.05 each take the whole 100% away when the floor is 0.0; a floor of
        // 1.0 keeps the chance at 100, and the same hit bleeds.
        config("bleeding.heavyBleedingChance", 100.0, "general.armorReductionPerPoint", 0.05,
                "general.armorReductionMin", 0.0);
        mob.setArmor(20);
        hurtMob(5.0F, "minecraft:player_attack");
        assertTrue(mob.getActiveEffects().isEmpty());

        config("general.armorReductionMin", 1.0);
        hurtMob(5.0F, "minecraft:player_attack");
        assertTrue(mobHas(ModContent.HEAVY_BLEEDING));

        // The protection multiplier scales the bleeding chance: 100 × 0.0 gives no bleeding, while
        // 100 × 1.0 does.
        config("general.hemostaticProtectionMultiplier", 0.0);
        newMob();
        mob.m_7292_(new MobEffectInstance(ModContent.HEMOSTATIC_PROTECTION.get(), 12000, 0));
        hurtMob(5.0F, "minecraft:player_attack");
        assertFalse(mobHas(ModContent.HEAVY_BLEEDING));
        config("general.hemostaticProtectionMultiplier", 1.0);
        hurtMob(5.0F, "minecraft:player_attack");
        assertTrue(mobHas(ModContent.HEAVY_BLEEDING));
    }

    @Test
    void fallsBreakLegsByBandAndExplosionsBreakArms() {
        config("fractures_fall.fallLowChance", 100.0, "fractures_explosion.explosionArmFractureChance", 100.0);
        run("damage steve 6 minecraft:fall", "damage steve 3 minecraft:explosion");
        assertTrue(has("steve", ModContent.BROKEN_LEG.get()));
        assertTrue(has("steve", ModContent.BROKEN_ARM.get()));

        // 4.9 is under the low band, and 12 lands in the medium band, which is still at 0%; at 100
        // the same 12 breaks the leg.
        hurtMob(4.9F, "minecraft:fall");
        hurtMob(12.0F, "minecraft:fall");
        assertFalse(mobHas(ModContent.BROKEN_LEG), "under the low band, and the medium band at 0%");
        config("fractures_fall.fallMedChance", 100.0);
        hurtMob(12.0F, "minecraft:fall");
        assertTrue(mobHas(ModContent.BROKEN_LEG));
    }

    @Test
    void aHighFallMayBeOpenAndAFractureIsNotGivenTwice() {
        config("fractures_fall.fallHighChance", 100.0, "fractures_fall.fallOpenFractureChance", 0.0);
        // 14 falls in the high band: at 0% open chance the leg breaks without bleeding, at 100 a
        // leg that is already broken gains no bleeding, and a new mob gets both.
        hurtMob(14.0F, "minecraft:fall");
        assertTrue(mobHas(ModContent.BROKEN_LEG));
        assertFalse(mobHas(ModContent.HEAVY_BLEEDING));

        config("fractures_fall.fallOpenFractureChance", 100.0);
        hurtMob(14.0F, "minecraft:fall");
        assertFalse(mobHas(ModContent.HEAVY_BLEEDING), "a leg already broken is not broken again");
        newMob();
        hurtMob(14.0F, "minecraft:fall");
        assertTrue(mobHas(ModContent.BROKEN_LEG) && mobHas(ModContent.HEAVY_BLEEDING));
    }

    @Test
    void tacMedEventsBurnsOrBleedsPlayersOnlyAndIgnoresFallAndMagic() {
        // The injury chances are 0, yet the player bleeds for 24000 ticks and the mob gets
        // nothing, so this bleeding comes from TacMedEvents and not from the chances set here.
        run("damage steve 5 minecraft:player_attack");
        assertEquals(24000, player("steve").m_21124_(ModContent.HEAVY_BLEEDING.get()).m_19557_());
        hurtMob(5.0F, "minecraft:player_attack");
        assertTrue(mob.getActiveEffects().isEmpty(), "players only");

        run("join alex", "damage alex 5 minecraft:fall", "damage alex 5 minecraft:magic", "damage alex 1 minecraft:on_fire");
        assertTrue(player("alex").getActiveEffects().isEmpty());

        // explosions burn 60% of the time: one of many players gets burns, and none bleeds
        boolean burned = false;
        // The odds that all 30 players miss a 60% chance are 0.4^30, about 1 in 10^12.
        for (int i = 0; i < 30; i++) {
            run("join p" + i, "damage p" + i + " 5 minecraft:explosion");
            burned |= has("p" + i, ModContent.HEAVY_BURNS.get());
            assertFalse(has("p" + i, ModContent.HEAVY_BLEEDING.get()) || has("p" + i, ModContent.LIGHT_BLEEDING.get()));
        }
        assertTrue(burned);
    }
}
