/*
 * Checks that injuries stop sprinting and jumping and give their reason on the action bar, with
 * alex, who has no injury, as the baseline.
 */
package com.bridalio.tacmed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MovementTest extends GameTestBase {

    @BeforeEach
    void joinTwoPlayers() {
        run("join steve", "join alex");
        noInjuryChances();
    }

    @Test
    void aBrokenLegStopsSprintingWithAMessageAtMostEveryTwoSeconds() {
        // Only steve has a broken leg, so only his sprint is stopped, with a message.
        run("effect steve tacmed:broken_leg 60", "sprint steve", "sprint alex", "tick");
        assertFalse(player("steve").m_20142_());
        assertTrue(player("alex").m_20142_());
        assertTrue(output().contains("[steve] (action bar) ❌ Невозможно бежать: сломана нога!"));
        // When he tries again one tick later, the sprint is still stopped but the message does not
        // repeat.
        run("sprint steve", "tick");
        assertFalse(player("steve").m_20142_());
        assertFalse(output().contains("Невозможно бежать"));
    }

    @Test
    void injuriesTakeTheJumpWithTheirReasonInOrder() {
        run("jump alex");
        assertTrue(output().contains("alex jumped: vertical motion 0.42"));
        String[][] cases = {
                {"open_pneumothorax", "открытый пневмоторакс"}, {"tension_pneumothorax", "напряжённый пневмоторакс"},
                {"hemothorax", "гемоторакс"}, {"broken_leg", "сломана нога"}};
        // The effects pile up across the cases, yet each jump must name the condition just added
        // exactly once, so with several present the one later in this list is the reason given.
        for (String[] c : cases) {
            run("effect steve tacmed:" + c[0] + " 600", "jump steve");
            String said = output();
            assertEquals(1, said.split("\\[steve\\] \\(action bar\\) ❌ Невозможно прыгать: " + c[1] + "!", -1).length - 1, said);
            assertTrue(said.contains("steve jumped: vertical motion 0.0"), said);
        }
        assertEquals(0.0, player("steve").m_20184_().y);
    }
}
