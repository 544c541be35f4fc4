/*
 * Checks what loading the mod leaves behind: the tacmed ids in the item, effect and creative tab
 * registries, and the common config file with its defaults. The config test then rewrites values
 * through config and reads them back from TacMedConfig, including values that the loader puts back
 * to their defaults.
 */
package com.bridalio.tacmed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.Test;

class LoaderTest extends GameTestBase {

    /**
     * Keeps only the paths of tacmed ids, as a set, so other namespaces and the order of
     * registration do not matter.
     */
    private static Set<String> tacmedIds(ForgeRegistry<?> registry) {
        return registry.getEntries().keySet().stream().filter(id -> id.namespace().equals("tacmed"))
                .map(ResourceLocation::path).collect(Collectors.toSet());
    }

    @Test
    void loadingRegistersItemsEffectsAndTab() {
        assertEquals(Set.of("tourniquet", "bandage", "promedol", "nefopam", "burn_care", "hemostatic", "chest_seal",
                "needle_14g", "splint"), tacmedIds(ForgeRegistries.ITEMS));
        assertEquals(Set.of("heavy_bleeding", "light_bleeding", "heavy_burns", "hemostatic_protection", "open_pneumothorax",
                "tension_pneumothorax", "hemothorax", "broken_leg", "broken_arm"), tacmedIds(ForgeRegistries.MOB_EFFECTS));
        assertEquals(Set.of("tacmed_tab"), tacmedIds(Registries.f_279569_));
    }

    @Test
    void configIsWrittenWithDefaultsReloadedAndCorrected() throws Exception {
        // startGame deleted the file and loadConfigs wrote it again, so it holds the defaults,
        // tab-indented, with comment lines such as the one checked.
        List<String> file = Files.readAllLines(CONFIG);
        assertTrue(file.contains("\theavyBleedingChance = 5.0"), String.join("\n", file));
        assertTrue(file.contains("\t#Шанс тяжёлого кровотечения (в процентах)"));
        // 300 here is seconds: ConditionTest sees the change after 6000 ticks.
        assertEquals(300, TacMedConfig.OPEN_TO_TENSION_TIME.get());

        config("bleeding.heavyBleedingChance", 40.0, "thoracic_progression.openToTensionTime", 60);
        assertEquals(40.0, TacMedConfig.HEAVY_BLEEDING_CHANCE.get());
        assertEquals(60, TacMedConfig.OPEN_TO_TENSION_TIME.get());

        // 500.0 for a percent chance and the string "soon" for a number both come back as the
        // defaults 5.0 and 300, and the file is written again with 5.0.
        config("bleeding.heavyBleedingChance", 500.0, "thoracic_progression.openToTensionTime", "soon");
        assertEquals(5.0, TacMedConfig.HEAVY_BLEEDING_CHANCE.get());
        assertEquals(300, TacMedConfig.OPEN_TO_TENSION_TIME.get());
        assertTrue(Files.readAllLines(CONFIG).contains("\theavyBleedingChance = 5.0"));
    }
}
