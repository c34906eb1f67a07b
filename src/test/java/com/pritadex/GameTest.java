/*
 * Boots the mod's entrypoints through the example host once per JVM, after writing a config whose
 * hudX is 42, and keeps the boot output and the hudX read then so tests can check them later.
 * Before each test it resets every FishingConfig field to fixed values: bot off, cast delays 100,
 * reel delays 50, HUD at 6,6 and scale 1. Tests act only through host command lines passed to run,
 * which gathers everything written to standard output and error. They then wait on the bot's state
 * label or the player's bobber with tickUntil.
 */
package com.pritadex;

import com.pritadex.client.FishingConfig;
import com.pritadex.client.PritaDexMod;

import host.Example;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts the mod once, through the example host, as the loader does; each test then gets a new
 * client and short delays. Runs in target/game (see pom.xml), the game directory.
 */
abstract class GameTest {
    /**
     * boot writes this file and newGame deletes it before every test, so a test that reads it sees
     * only what its own save wrote, and a load with no file keeps the values newGame set.
     */
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("pritadex.json");

    /** What the entrypoints logged, and the hudX that the client start loaded from the config. */
    static String bootLog;
    static int hudXAtBoot;

    class_310 client;
    class_746 player;

    interface Action {
        void run() throws Exception;
    }

    @BeforeAll
    static void boot() throws Exception {
        // @BeforeAll runs once for each subclass, but these static fields are shared by all of
        // them, so a non-null bootLog means the mod has already started and must not be booted
        // twice.
        if (bootLog != null) return;
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "{\"hudX\": 42}");
        bootLog = capture(Example::boot);
        // Read at once, because newGame sets hudX back to 6 before every test.
        hudXAtBoot = FishingConfig.hudX;
    }

    @BeforeEach
    void newGame() throws Exception {
        client = Example.newGame();
        player = client.field_1724;
        FishingConfig.enabled = false;
        FishingConfig.minCastDelay = FishingConfig.maxCastDelay = 100;
        FishingConfig.minReelDelay = FishingConfig.maxReelDelay = 50;
        FishingConfig.cameraSwingEnabled = true;
        FishingConfig.cameraIdleSwayEnabled = false;
        FishingConfig.cameraSwingStrength = 1.0f;
        FishingConfig.hudX = FishingConfig.hudY = 6;
        FishingConfig.hudScale = 1.0f;
        FishingConfig.autoSwitch = false;
        FishingConfig.fishCaught = 0;
        FishingConfig.sessionStartTime = 0;
        Files.deleteIfExists(CONFIG);
        // A stopped bot resets itself on its next tick.
        run("tick 1");
    }

    /** Runs example commands; returns what they printed and logged. */
    static String run(String... commands) throws Exception {
        return capture(() -> {
            for (String command : commands) Example.run(command);
        });
    }

    static String capture(Action action) throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream both = new PrintStream(bytes, true, StandardCharsets.UTF_8);
        System.setOut(both);
        System.setErr(both);
        try {
            action.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    static String state() {
        return PritaDexMod.getBot().getStateLabel();
    }

    /** Ticks until the condition holds, failing after maxTicks. */
    static void tickUntil(BooleanSupplier condition, int maxTicks) throws Exception {
        // The condition is checked before each tick, so no tick runs if it already holds, and at
        // most maxTicks ticks run: with maxTicks 2, the checks at i 0 and 1 each tick once and the
        // check at i 2 fails.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue(i < maxTicks, "not reached in " + maxTicks + " ticks; state " + state());
            run("tick 1");
        }
    }

    /** Starts the bot with the rod in hand and ticks until it has cast and the bobber has settled. */
    void startAndSettle() throws Exception {
        // Slot 3 is where newGame puts the rod; the bobber must appear within 30 ticks and the
        // waiting state follow within 60 more.
        run("slot 3", "key F", "tick 1");
        tickUntil(() -> player.field_7513 != null, 30);
        tickUntil(() -> state().equals("Czekam na branie..."), 60);
    }
}
