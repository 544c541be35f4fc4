/*
 * Gives each test a new console game with the mod loaded, the config file rebuilt from its
 * defaults and standard output captured into a buffer. Tests then drive the game through run and
 * look players up through player and has. They rewrite settings on disk through config, which
 * reloads them, and read the captured printing through output. stopGame puts the real standard
 * output back after each test.
 */
package com.bridalio.tacmed;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Loads the mod once, starts a fresh console world for each test and captures what it prints. */
abstract class GameTestBase {
    static final Path CONFIG = Path.of("config", "tacmed-common.toml");

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;
    Main game;

    @BeforeEach
    void startGame() throws Exception {
        ModLoader.load();
        // Deleting the file lets loadConfigs write it afresh, so settings changed by one test do
        // not reach the next; config needs that file, since it parses with THROW_ERROR.
        Files.deleteIfExists(CONFIG);
        ModLoader.loadConfigs();
        stdout = System.out;
        // Autoflush and UTF-8 keep the Cyrillic and symbol messages that the tests look for intact
        // in the buffer.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        game = new Main();
    }

    @AfterEach
    void stopGame() {
        System.setOut(stdout);
    }

    /** Sets values ("section.key", value, ...) in the config file and reloads it. */
    static void config(Object... pathsAndValues) {
        CommentedConfig config = new TomlParser().parse(CONFIG, FileNotFoundAction.THROW_ERROR);
        // Reads the arguments in pairs, and a dotted key such as bleeding.heavyBleedingChance
        // names the key inside its section; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pathsAndValues.length; i += 2) {
            config.set((String) pathsAndValues[i], pathsAndValues[i + 1]);
        }
        new TomlWriter().write(config, CONFIG, WritingMode.REPLACE);
        // Reloading makes TacMedConfig read the new values; LoaderTest shows that a rejected value
        // goes back to its default and is written back to the file.
        ModLoader.loadConfigs();
    }

    /** No injury from DamageEventHandler or FractureEventHandler. */
    static void noInjuryChances() {
        config("general.chestHitChance", 0.0, "bleeding.heavyBleedingChance", 0.0, "bleeding.lightBleedingChance", 0.0,
                "fractures_explosion.explosionArmFractureChance", 0.0, "fractures_fall.fallLowChance", 0.0,
                "fractures_fall.fallMedChance", 0.0, "fractures_fall.fallHighChance", 0.0);
    }

    void run(String... lines) {
        for (String line : lines) {
            game.run(line);
        }
    }

    Player player(String name) {
        return game.player(name);
    }

    boolean has(String name, MobEffect effect) {
        return player(name).m_21023_(effect);
    }

    /** What the console printed since the last call. */
    String output() {
        String text = out.toString(StandardCharsets.UTF_8);
        out.reset();
        return text;
    }
}
