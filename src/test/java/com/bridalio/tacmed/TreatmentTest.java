/*
 * Uses the medical items through use, on yourself, and useon, on another player. It checks which
 * condition each item removes, what it adds, how long the use takes, and what the held stack and
 * the item cooldown look like afterwards. Refusals, a cancelled use, creative mode and a target
 * out of reach are checked by their action bar messages and by the stack count staying put.
 */
package com.bridalio.tacmed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TreatmentTest extends GameTestBase {

    @BeforeEach
    void joinTwoPlayers() {
        run("join steve", "join alex");
        noInjuryChances();
    }

    private ItemStack hand(String name) {
        return player(name).m_21120_(InteractionHand.MAIN_HAND);
    }

    private int amplifier(String name, MobEffect effect) {
        return player(name).m_21124_(effect).getAmplifier();
    }

    @Test
    void medicalItemsCureOnYourselfWithAProgressBarAndOnAnotherPlayerAtOnce() {
        // The use lasts 60 ticks: after 59, heavy bleeding remains and 59 progress lines have
        // printed, among them an empty bar at 3.0 s; tick 60 swaps it for 24000 ticks of light
        // bleeding and takes one tourniquet.
        run("effect steve tacmed:heavy_bleeding 120", "give steve tacmed:tourniquet 4", "use steve", "tick 59");
        assertTrue(has("steve", ModContent.HEAVY_BLEEDING.get()));
        String bar = output();
        assertEquals(59, bar.split("\\[steve\\] \\(action bar\\) Applying: \\[", -1).length - 1, bar);
        assertTrue(bar.contains("Applying: [..........] 3.0 s"));
        run("tick");
        assertFalse(has("steve", ModContent.HEAVY_BLEEDING.get()));
        assertEquals(24000, player("steve").m_21124_(ModContent.LIGHT_BLEEDING.get()).m_19557_());
        assertEquals(3, hand("steve").getCount());

        // Burn care on another player works inside the useon command itself, with no tick, and
        // takes one of the two.
        run("effect alex tacmed:heavy_burns 60", "give steve tacmed:burn_care 2", "useon steve alex");
        assertFalse(has("alex", ModContent.HEAVY_BURNS.get()));
        assertTrue(output().contains("[sound] minecraft:block.fire.extinguish"));
        assertEquals(1, hand("steve").getCount());
    }

    @Test
    void hemostaticStopsLightBleedingOnAnotherPlayerAndProtects() {
        // More than 11990 of the 12000 protection ticks are left after 120 ticks, so the
        // protection was given within the last 10.
        run("effect alex tacmed:light_bleeding 120", "give steve tacmed:hemostatic 4", "useon steve alex", "tick 120");
        assertFalse(has("alex", ModContent.LIGHT_BLEEDING.get()));
        assertTrue(player("alex").m_21124_(ModContent.HEMOSTATIC_PROTECTION.get()).m_19557_() > 11990);
        assertEquals(1, amplifier("alex", MobEffects.f_19597_));
        assertEquals(3, hand("steve").getCount());
    }

    @Test
    void chestSealTakesTenSecondsOnYourselfAndFiveOnAnother() {
        // On himself the seal works on tick 200, which is 10 s; on alex it works on tick 100, and
        // the second seal empties the hand.
        run("effect steve tacmed:open_pneumothorax 1200", "effect alex tacmed:open_pneumothorax 1200",
                "give steve tacmed:chest_seal 2", "use steve", "tick 199");
        assertTrue(has("steve", ModContent.OPEN_PNEUMOTHORAX.get()));
        run("tick");
        assertFalse(has("steve", ModContent.OPEN_PNEUMOTHORAX.get()));
        assertEquals(1, amplifier("steve", MobEffects.f_19597_));

        run("useon steve alex", "tick 99");
        assertTrue(has("alex", ModContent.OPEN_PNEUMOTHORAX.get()));
        run("tick");
        assertFalse(has("alex", ModContent.OPEN_PNEUMOTHORAX.get()));
        assertTrue(hand("steve").isEmpty());
    }

    @Test
    void needleReleasesHemothoraxFirstThenTension() {
        // Thoracic damage is 0, so nothing hurts; steve has hemothorax and tension and the needle
        // takes the hemothorax, while alex, with tension alone, loses the tension.
        config("thoracic_damage.hemothoraxDamage", 0.0, "thoracic_damage.tensionPneumoDamage", 0.0);
        run("effect steve tacmed:hemothorax 600", "effect steve tacmed:tension_pneumothorax 900",
                "effect alex tacmed:tension_pneumothorax 900", "give steve tacmed:needle_14g", "use steve", "tick 60");
        assertFalse(has("steve", ModContent.HEMOTHORAX.get()));
        assertTrue(has("steve", MobEffects.f_19613_));
        assertTrue(hand("steve").isEmpty());

        run("give steve tacmed:needle_14g", "useon steve alex", "tick 60");
        assertFalse(has("alex", ModContent.TENSION_PNEUMOTHORAX.get()));
        assertTrue(has("alex", MobEffects.f_19613_));
    }

    @Test
    void splintTakesTenSecondsOnYourselfAndEightOnAnother() {
        // The splint sets steve's leg in 200 ticks and leaves the arm; on alex the arm is set on
        // tick 160, which is 8 s.
        run("effect steve tacmed:broken_leg 60", "effect steve tacmed:broken_arm 60", "effect alex tacmed:broken_arm 60",
                "give steve tacmed:splint 4", "use steve", "tick 200");
        assertFalse(has("steve", ModContent.BROKEN_LEG.get()));
        assertTrue(has("steve", ModContent.BROKEN_ARM.get()));
        assertTrue(has("steve", MobEffects.f_19613_));

        run("useon steve alex", "tick 159");
        assertTrue(has("alex", ModContent.BROKEN_ARM.get()));
        run("tick");
        assertFalse(has("alex", ModContent.BROKEN_ARM.get()));
        assertEquals(2, hand("steve").getCount());
    }

    @Test
    void promedolAndNefopamAreDrunkInOneAndAHalfSeconds() {
        // Each drink takes 30 ticks, 1.5 s: promedol gives f_19605_ at amplifier 1 and nefopam
        // gives it at 0; nefopam is on cooldown right after and usable again 19 ticks later.
        run("give steve tacmed:promedol 4", "use steve", "tick 30", "give alex tacmed:nefopam 4", "use alex", "tick 30");
        assertEquals(1, amplifier("steve", MobEffects.f_19605_));
        assertTrue(has("steve", MobEffects.f_19617_) && has("steve", MobEffects.f_19604_) && has("steve", MobEffects.f_19613_));
        assertEquals(3, hand("steve").getCount());
        assertEquals(0, amplifier("alex", MobEffects.f_19605_));
        assertTrue(has("alex", MobEffects.f_19617_));
        run("use alex");
        assertTrue(output().contains("tacmed:nefopam is on cooldown"));
        run("tick 19", "use alex");
        assertTrue(player("alex").isUsingItem());
    }

    @Test
    void withNothingToTreatItemsSaySoAndAreKept() {
        // With no bleeding the tourniquet is refused as not needed, and with light bleeding it is
        // refused as already applied; both times all four are kept.
        run("give steve tacmed:tourniquet 4", "use steve", "tick 60", "effect steve tacmed:light_bleeding 60", "tick 30",
                "use steve", "tick 60");
        String said = output();
        assertTrue(said.contains("[steve] (action bar) ✔ Лечение не требуется"));
        assertTrue(said.contains("[steve] (action bar) ⚠ Турникет уже наложен!"));
        assertEquals(4, hand("steve").getCount());

        // Six refused uses, one message each: hemostatic on yourself, hemostatic on a target
        // without light bleeding, seals with no open pneumothorax on either side, a needle with
        // neither chest condition, and a splint on a target with no fracture.
        run("give steve tacmed:hemostatic", "useon steve steve", "useon steve alex", "give steve tacmed:chest_seal",
                "use steve", "useon steve alex", "give steve tacmed:needle_14g", "use steve", "give steve tacmed:splint",
                "useon steve alex");
        said = output();
        for (String refusal : new String[] {"❌ Невозможно применить гемостатик на себя!", "✔ У цели нет лёгкого кровотечения",
                "✔ У вас нет открытого пневмоторакса", "✔ У цели нет открытого пневмоторакса",
                "✔ У вас нет напряжённого пневмоторакса или гемоторакса", "✔ У цели нет переломов"}) {
            assertTrue(said.contains("[steve] (action bar) " + refusal), refusal);
        }
        assertFalse(player("steve").isUsingItem());
    }

    @Test
    void creativeModeUsesNothingUp() {
        // Creative mode still treats, but useOn hands the item a copy of the stack, so the 8
        // bandages stay.
        run("gamemode creative steve", "effect steve tacmed:heavy_bleeding 60", "effect alex tacmed:light_bleeding 60",
                "give steve tacmed:tourniquet 4", "use steve", "tick 60", "give steve tacmed:bandage 8", "useon steve alex");
        assertFalse(has("alex", ModContent.LIGHT_BLEEDING.get()));
        assertTrue(has("steve", ModContent.LIGHT_BLEEDING.get()));
        assertEquals(8, hand("steve").getCount());
    }

    @Test
    void aTreatmentPutsTheItemOnCooldown() {
        // The cooldown follows a finished treatment and is over within 30 ticks.
        run("effect steve tacmed:heavy_bleeding 60", "give steve tacmed:tourniquet 4", "use steve", "tick 60", "use steve");
        assertTrue(output().contains("tacmed:tourniquet is on cooldown"));
        assertFalse(player("steve").isUsingItem());
        run("tick 30", "use steve");
        assertTrue(player("steve").isUsingItem());
    }

    @Test
    void releasingEarlyCancelsAndClearsTheStacksTags() {
        // Release after 10 of the 200 ticks cancels with a message and removes SelfUse from the
        // stack; the seal neither treats nor is spent.
        run("effect steve tacmed:open_pneumothorax 1200", "give steve tacmed:chest_seal 2", "use steve", "tick 10");
        assertTrue(hand("steve").m_41783_().m_128471_("SelfUse"));
        run("release steve", "tick 200");
        assertTrue(output().contains("[steve] (action bar) ❌ Применение отменено"));
        assertFalse(hand("steve").m_41783_().m_128441_("SelfUse"));
        assertTrue(has("steve", ModContent.OPEN_PNEUMOTHORAX.get()));
        assertEquals(2, hand("steve").getCount());
    }

    @Test
    void aTargetMovedAwayOrDeadWhenTheUseEndsIsNotTreated() {
        // Alex starts at x 1 and is sent to x 10 during the 160-tick use, so the use ends on the
        // distance message. Back at x 1 but killed during the hemostatic use, alex gets the other
        // message, and no item is spent either time.
        run("effect alex tacmed:broken_leg 60", "give steve tacmed:splint 4", "useon steve alex", "tp alex 10 0 0", "tick 160");
        assertTrue(output().contains("[steve] (action bar) ❌ Цель слишком далеко!"));
        assertTrue(has("alex", ModContent.BROKEN_LEG.get()));
        assertEquals(4, hand("steve").getCount());

        run("tp alex 1 0 0", "effect alex tacmed:light_bleeding 60", "give steve tacmed:hemostatic 4", "useon steve alex",
                "damage alex 100 minecraft:magic", "tick 120");
        assertTrue(output().contains("[steve] (action bar) ❌ Цель слишком далеко или недоступна!"));
        assertEquals(4, hand("steve").getCount());
    }
}
