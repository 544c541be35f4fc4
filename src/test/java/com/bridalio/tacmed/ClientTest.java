/*
 * Drives the console game's client side and compares whole printed blocks: render lists each layer
 * of the default player renderer for a player's client copy, and tab lists each creative tab with
 * its title, icon and items.
 */
package com.bridalio.tacmed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ClientTest extends GameTestBase {

    @Test
    void theTourniquetIsDrawnOnTheRightArmWhileLightBleedingLasts() {
        run("join steve");
        // Clears the join message so the next output() holds only what render prints.
        output();
        run("render steve");
        assertEquals("render steve: 1 layer(s)\n  TourniquetLayer: drew nothing\n", output());

        noInjuryChances();
        // Per TreatmentTest, 60 ticks of tourniquet use swap heavy bleeding for light; render
        // reads the client copy, whose effects syncAndReport refreshes from the server player
        // after each command and tick.
        run("effect steve tacmed:heavy_bleeding 60", "give steve tacmed:tourniquet", "use steve", "tick 60");
        output();
        run("render steve");
        assertEquals("render steve: 1 layer(s)\n  TourniquetLayer: drew right_arm with tacmed:textures/entity/tourniquet_layer.png"
                + " (entity_translucent, no overlay, on the class path: yes)\n", output());
    }

    @Test
    void theCreativeTabHasItsTranslatedTitleIconAndItemsInOrder() {
        run("tab");
        assertEquals("tacmed:tacmed_tab: \"TacMed\", icon tacmed:tourniquet\n  items: tacmed:tourniquet, tacmed:bandage,"
                + " tacmed:hemostatic, tacmed:chest_seal, tacmed:needle_14g, tacmed:splint, tacmed:promedol, tacmed:nefopam,"
                + " tacmed:burn_care\n", output());
    }
}
