/*
 * Gives players conditions with the effect command, ticks the world and checks what each condition
 * does to m_21223_ (which starts at 20), to attribute values and to the effects that follow it.
 * The join hook zeroes the injury chances. tickWithoutBleeding strips bleeding after every tick
 * wherever another condition is being measured. The last test rewrites settings through config to
 * show that the conditions read them.
 */
package com.bridalio.tacmed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConditionTest extends GameTestBase {
    private Player steve;

    @BeforeEach
    void joinSteve() {
        run("join steve");
        noInjuryChances();
        steve = player("steve");
    }

    /** Ticks one at a time, taking off the bleeding TacMedEvents may add on each hit, so health shows the condition alone. */
    private void tickWithoutBleeding(int ticks, Player... players) {
        for (int i = 0; i < ticks; i++) {
            run("tick");
            for (Player player : players) {
                player.m_21195_(ModContent.HEAVY_BLEEDING.get());
                player.m_21195_(ModContent.LIGHT_BLEEDING.get());
            }
        }
    }

    @Test
    void bleedingHurtsEveryTwoSeconds() {
        // If hits are 40 ticks apart, these counts put the first one on tick 1: after 40 ticks
        // heavy bleeding has cost 2 and light bleeding 0.5, and tick 41 brings the second hit.
        run("join alex", "effect steve tacmed:heavy_bleeding 120", "effect alex tacmed:light_bleeding 120", "tick 40");
        assertEquals(18.0F, steve.m_21223_());
        assertEquals(19.5F, player("alex").m_21223_());
        run("tick");
        assertEquals(16.0F, steve.m_21223_());
        assertEquals(19.0F, player("alex").m_21223_());
    }

    @Test
    void heavyBurnsHurtEveryThreeSecondsDownToOneHealth() {
        // TacMedEvents ignores magic hits (see InjuryTest), so 17 of it just sets m_21223_ to 3;
        // one burn hit takes it to 2 within 60 ticks, and 120 more ticks stop at 1.
        run("damage steve 17 minecraft:magic", "effect steve tacmed:heavy_burns 60");
        tickWithoutBleeding(60, steve);
        assertEquals(2.0F, steve.m_21223_());
        tickWithoutBleeding(120, steve);
        assertEquals(1.0F, steve.m_21223_());
    }

    @Test
    void brokenLegSlowsAndHurtsOnlyWhileMovingAndBrokenArmWeakens() {
        // Standing still costs nothing; once move sets a horizontal motion of 0.1, 200 ticks cost
        // exactly 1.
        run("effect steve tacmed:broken_leg 60", "tick");
        assertEquals(20.0F, steve.m_21223_());
        assertEquals(0.07, steve.getAttributeValue(Attributes.f_22279_), 1e-9);
        run("move steve 0.1 0");
        tickWithoutBleeding(200, steve);
        assertEquals(19.0F, steve.m_21223_());

        run("effect steve tacmed:broken_arm 60", "tick");
        assertEquals(0.8, steve.getAttributeValue(Attributes.f_22281_), 1e-9);
        assertEquals(3.4, steve.getAttributeValue(Attributes.f_22283_), 1e-9);
        assertEquals(1, steve.m_21124_(MobEffects.f_19599_).getAmplifier());
    }

    @Test
    void openPneumothoraxTurnsIntoTensionThenHemothoraxThenDeath() {
        // 1200 s is 24000 ticks, but the change comes at 6000, which is the 300 s default
        // openToTensionTime (LoaderTest) times 20: the condition is still open with m_21223_ at 1
        // after 6000 ticks, and it is tension for 18000 ticks after tick 6001.
        run("effect steve tacmed:open_pneumothorax 1200");
        tickWithoutBleeding(1, steve);
        assertEquals(19.0F, steve.m_21223_());
        assertEquals(0.085, steve.getAttributeValue(Attributes.f_22279_), 1e-9);
        tickWithoutBleeding(5999, steve);
        assertEquals(1.0F, steve.m_21223_());
        assertTrue(has("steve", ModContent.OPEN_PNEUMOTHORAX.get()));
        run("tick");
        assertFalse(has("steve", ModContent.OPEN_PNEUMOTHORAX.get()));
        assertEquals(18000, steve.m_21124_(ModContent.TENSION_PNEUMOTHORAX.get()).m_19557_());
        run("tick");
        assertEquals(0.07, steve.getAttributeValue(Attributes.f_22279_), 1e-9);
        assertEquals(0.8, steve.getAttributeValue(Attributes.f_22281_), 1e-9);

        // Tension becomes hemothorax within 3600 ticks, cutting f_22281_ from 0.8 to 0.6; steve
        // then lives 2400 more ticks and dies on the next one, which syncAndReport prints.
        tickWithoutBleeding(3600, steve);
        assertTrue(has("steve", ModContent.HEMOTHORAX.get()));
        assertEquals(0.6, steve.getAttributeValue(Attributes.f_22281_), 1e-9);
        tickWithoutBleeding(1, steve);
        assertTrue(has("steve", MobEffects.f_19599_) && has("steve", MobEffects.f_19604_));
        tickWithoutBleeding(2399, steve);
        assertTrue(steve.m_6084_());
        run("tick");
        assertFalse(steve.m_6084_());
        assertTrue(output().contains("steve died"));
    }

    @Test
    void hemostaticProtectionDoesNothingButLastTenMinutes() {
        // 600 s is 12000 ticks: the effect is present after tick 11999 and gone on tick 12000.
        run("effect steve tacmed:hemostatic_protection 600", "tick 11999");
        assertEquals(20.0F, steve.m_21223_());
        assertTrue(has("steve", ModContent.HEMOSTATIC_PROTECTION.get()));
        run("tick");
        assertFalse(has("steve", ModContent.HEMOSTATIC_PROTECTION.get()));
    }

    @Test
    void damageAndTimeSettingsChangeTheConditions() {
        config("thoracic_damage.hemothoraxDamage", 5.0, "bleeding.heavyBleedingDamage", 3.0,
                "thoracic_progression.openToTensionTime", 1);
        run("join alex", "join bob", "effect steve tacmed:hemothorax 600", "effect alex tacmed:heavy_bleeding 60",
                "effect bob tacmed:open_pneumothorax 1200");
        // Alex's bleeding is left alone because it is what is measured: two hemothorax hits of 5
        // leave steve at 10, one hit of 3 leaves alex at 17, and a 1 s open-to-tension time turns
        // bob's condition into tension within 21 ticks.
        tickWithoutBleeding(21, steve, player("bob"));
        assertEquals(10.0F, steve.m_21223_());
        assertEquals(17.0F, player("alex").m_21223_());
        assertTrue(has("bob", ModContent.TENSION_PNEUMOTHORAX.get()));

        // With hemothorax damage at 0, eve dies from the timer alone, 10 s being 200 ticks.
        config("thoracic_damage.hemothoraxDamage", 0.0, "thoracic_progression.hemothoraxToDeathTime", 10);
        run("join eve", "effect eve tacmed:hemothorax 600", "tick 200");
        assertTrue(player("eve").m_6084_());
        run("tick");
        assertFalse(player("eve").m_6084_());
    }
}
