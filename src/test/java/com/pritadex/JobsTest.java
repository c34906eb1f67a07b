/*
 * Checks each feature of the mod end to end through host commands: the boot log and key
 * registration, starting and stopping with F, and the cast, bite and reel cycle. It also covers
 * the camera swing and idle sway, the HUD, the two settings screens, and saving and loading the
 * config. Every test starts from the state GameTest.newGame sets, so starting values such as slot
 * 0 or hudX 6 come from there. Screen tests click fixed pixel positions of the 960x540 client and
 * search what render prints.
 */
package com.pritadex;

import com.pritadex.client.FishingConfig;
import com.pritadex.client.HudRenderer;
import com.pritadex.client.PritaDexMod;
import com.pritadex.client.gui.FishingScreen;
import com.pritadex.client.gui.HudPositionScreen;

import java.nio.file.Files;

import net.minecraft.class_2960;
import net.minecraft.class_304;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** One test for each job of shared/jobs.md, through the entrypoints and the example host. */
class JobsTest extends GameTest {

    @Test
    void modLoadLogs() {
        assertTrue(bootLog.contains("[AutoŁowienie] Mod załadowany!"), bootLog);
    }

    @Test
    void clientStartLoadsConfigAndRegistersKeysInOneCategory() {
        assertTrue(bootLog.contains("[PritaDex] Klient zainicjalizowany!"), bootLog);
        // 42 is the hudX that GameTest.boot wrote to the config before the client entrypoint ran,
        // so it shows that the client start read the file.
        assertEquals(42, hudXAtBoot);
        assertTrue(class_304.REGISTERED.contains(PritaDexMod.toggleKey));
        assertTrue(class_304.REGISTERED.contains(PritaDexMod.guiKey));
        assertEquals("F", PritaDexMod.toggleKey.method_16007().getString());
        assertEquals("R", PritaDexMod.guiKey.method_16007().getString());
        assertEquals(class_2960.method_60656("pritadex"), PritaDexMod.toggleKey.category.id());
        assertEquals(PritaDexMod.toggleKey.category, PritaDexMod.guiKey.category);
    }

    @Test
    void fStartsAndStopsTheBot() throws Exception {
        // Auto switch on and a nonzero count let one start show both that it picks the rod (slot
        // 3, while slot 0 is held) and that it clears the count.
        FishingConfig.autoSwitch = true;
        FishingConfig.fishCaught = 5;
        // Taken before the key press, so a start time at or after it shows that this start set the
        // session clock.
        long before = System.currentTimeMillis();
        String log = run("key F", "tick 1");
        assertTrue(FishingConfig.enabled);
        assertTrue(log.contains("[PritaDex] Bot uruchomiony"), log);
        assertEquals(0, FishingConfig.fishCaught);
        assertTrue(FishingConfig.sessionStartTime >= before);
        assertEquals(3, player.method_31548().getSelected());
        assertNotEquals("Nieaktywny", state());

        // A second F press stops the bot, and the log reports the count, still 0 because nothing
        // was caught.
        log = run("key F", "tick 1");
        assertFalse(FishingConfig.enabled);
        assertTrue(log.contains("[PritaDex] Bot zatrzymany. Zlowiono: 0"), log);
        assertEquals("Nieaktywny", state());
    }

    @Test
    void botCastsSettlesReelsInOnABiteAndCastsAgain() throws Exception {
        startAndSettle();
        // dip lowers the bobber at once: a 0.1 drop must not count as a bite, and a further 0.3
        // drop must.
        run("dip 0.1", "tick 1");
        assertEquals("Czekam na branie...", state());
        run("dip 0.3", "tick 1");
        assertEquals("Branie! Wyciagam...", state());
        // The reel removes the bobber within 10 ticks and counts one fish; the next cast follows
        // within 10 more without counting again.
        tickUntil(() -> player.field_7513 == null, 10);
        assertEquals(1, FishingConfig.fishCaught);
        tickUntil(() -> player.field_7513 != null, 10);
        assertEquals(1, FishingConfig.fishCaught);

        // A bobber lost before the reel is neither reeled nor counted, and the bot casts again.
        tickUntil(() -> state().equals("Czekam na branie..."), 60);
        run("dip 0.3", "tick 1");
        // Clearing the bobber right after the bite leaves the reel nothing to pull, so the count
        // stays 1 and the recast goes back to settling.
        player.field_7513 = null;
        run("tick 2");
        assertEquals(1, FishingConfig.fishCaught);
        tickUntil(() -> player.field_7513 != null, 10);
        assertEquals("Stabilizacja splawika...", state());
    }

    @Test
    void cameraSwingsAfterACatchAndSwaysWhileWaiting() throws Exception {
        startAndSettle();
        // Nothing before the first catch may move the pitch from the 0 that newGame's player
        // starts at.
        assertEquals(0f, player.method_36455());
        run("dip 0.3");
        tickUntil(() -> player.field_7513 == null, 10);
        // Four ticks, 200 ms of host sleep, put the camera mid-swing; eight more, 600 ms in all,
        // are past the swing's end.
        run("tick 4");
        // Mid-swing the pitch dips by up to 5 degrees, and ends within 1.5 of where it started.
        assertTrue(player.method_36455() > 1.5f, "pitch " + player.method_36455());
        run("tick 8");
        assertTrue(Math.abs(player.method_36455()) <= 1.5f, "pitch " + player.method_36455());

        // Sway is switched on only now, so the yaw taken next is where the swing left the camera.
        FishingConfig.cameraIdleSwayEnabled = true;
        float yaw = player.method_36454();
        tickUntil(() -> player.field_7513 != null, 10);
        run("tick 10");
        assertNotEquals(yaw, player.method_36454());

        // After a catch, also with the swing off, the sway starts again from where the camera is.
        FishingConfig.cameraSwingEnabled = false;
        tickUntil(() -> state().equals("Czekam na branie..."), 60);
        run("dip 0.3");
        tickUntil(() -> player.field_7513 == null, 10);
        tickUntil(() -> player.field_7513 != null, 10);
        // The pitch taken right after the recast must hold over the next tick, so the sway begins
        // without a jump.
        float pitch = player.method_36455();
        run("tick 1");
        assertEquals(pitch, player.method_36455());
    }

    @Test
    void hudShowsStateCountAndTimeWhereItIsPlaced() throws Exception {
        FishingConfig.hudX = 100;
        FishingConfig.hudY = 50;
        FishingConfig.hudScale = 2.0f;
        String hud = run("render");
        // At scale 2 the box doubles: its bottom 140 is 50 plus 2 times a height of 45, and its
        // right edge is 100 plus twice the width that getLastBounds gives after this render.
        assertTrue(hud.startsWith("fill (100,50)-(" + (100 + 2 * HudRenderer.getLastBounds()[0]) + ",140)"), hud);
        assertTrue(hud.contains("\"§bPritaDex  §cSTOPPED\""), hud);
        assertTrue(hud.contains("Press §fF§7 to start"), hud);
        assertTrue(hud.contains("\"§e\uD83D\uDC1F 0   §7\u23F1 00:00:00\""), hud);

        run("slot 3", "key F", "tick 1");
        hud = run("render");
        assertTrue(hud.contains("§aACTIVE") && hud.contains("§7Przerwa przed rzutem..."), hud);

        // F1 hides the HUD, so render prints nothing; the second f1 shows it again.
        assertEquals("", run("f1", "render"));
        run("f1");
        client.field_1724 = null;
        // With no player the HUD draws nothing either.
        assertEquals("", run("render"));
        client.field_1724 = player;
        run("key R", "tick 1");
        // With the settings screen open the HUD is not drawn, and the screen itself does not print
        // the HUD's title.
        assertFalse(run("render").contains("§bPritaDex"));
    }

    @Test
    void settingsScreenChangesSettingsAndSavesOnClose() throws Exception {
        run("key R", "tick 1");
        assertInstanceOf(FishingScreen.class, client.field_1755);
        // At 350,140 is the start button: it turns the bot on and starts the session clock as F
        // does.
        run("click 350 140");
        assertTrue(FishingConfig.enabled);
        assertTrue(FishingConfig.sessionStartTime > 0);
        // Dragging the cast delay slider from 378 to 499 sets the minimum to 2600; RulesTest shows
        // that 378 alone gives 200.
        run("click 378 190", "drag 499 190", "release 499 190");
        assertEquals(2600, FishingConfig.minCastDelay);
        // The toggles at heights 320, 345 and 365 turn the swing off, the idle sway on and auto
        // switch on.
        run("click 350 320", "click 350 345", "click 350 365");
        assertFalse(FishingConfig.cameraSwingEnabled);
        assertTrue(FishingConfig.cameraIdleSwayEnabled);
        assertTrue(FishingConfig.autoSwitch);
        String screen = run("render");
        // With the swing off, its strength slider is drawn inactive.
        assertTrue(screen.contains("slider (488,317) 132x16 \"1.0\" inactive"), screen);
        assertTrue(screen.contains("\"Fish caught: 0\"") && screen.contains("\"ACTIVE\""), screen);

        // Escape closes the screen, which has no parent to return to, and the close writes the
        // config.
        run("esc");
        assertNull(client.field_1755);
        String saved = Files.readString(CONFIG);
        assertTrue(saved.contains("\"minCastDelay\": 2600") && saved.contains("\"autoSwitch\": true"), saved);
    }

    @Test
    void hudPositionScreenMovesAndScalesTheHudThenSavesAndGoesBack() throws Exception {
        // The button at 530,140 of the settings screen opens the HUD position screen.
        run("key R", "tick 1", "click 530 140");
        assertInstanceOf(HudPositionScreen.class, client.field_1755);
        String screen = run("render");
        assertTrue(screen.contains("Drag the HUD") && screen.contains("§bPritaDex"), screen);

        // The grab at 10,10 lies 4,4 inside the HUD's corner at 6,6, and that offset is kept: 110
        // - 4 = 106 and 60 - 4 = 56.
        run("click 10 10", "drag 110 60", "release 110 60");
        assertEquals(106, FishingConfig.hudX);
        assertEquals(56, FishingConfig.hudY);
        // One scroll step adds 0.1, so 1.0 becomes 1.1.
        run("scroll 1");
        assertEquals(1.1f, FishingConfig.hudScale, 1e-4);

        // Escape here returns to the settings screen that opened it and saves the new position.
        run("esc");
        assertInstanceOf(FishingScreen.class, client.field_1755);
        assertTrue(Files.readString(CONFIG).contains("\"hudX\": 106"));
    }

    @Test
    void configSavesEverySettingButTheFlagAndStatsAndLoadsThemBack() throws Exception {
        FishingConfig.enabled = true;
        FishingConfig.fishCaught = 7;
        FishingConfig.minCastDelay = 1234;
        FishingConfig.cameraSwingStrength = 1.5f;
        FishingConfig.hudY = 77;
        FishingConfig.save();
        String saved = Files.readString(CONFIG);
        // The run flag, the catch count and the session start time stay out of the file.
        assertFalse(saved.contains("enabled") || saved.contains("fishCaught") || saved.contains("sessionStartTime"), saved);
        // Eleven lines with a colon are the eleven settings: four delays, three camera settings,
        // three HUD settings and auto switch.
        assertEquals(11, saved.lines().filter(l -> l.contains(":")).count(), saved);

        // The values are changed before load so that the asserts show they come back from the
        // file.
        FishingConfig.minCastDelay = 1;
        FishingConfig.cameraSwingStrength = 0;
        FishingConfig.hudY = 0;
        FishingConfig.load();
        assertEquals(1234, FishingConfig.minCastDelay);
        assertEquals(1.5f, FishingConfig.cameraSwingStrength);
        assertEquals(77, FishingConfig.hudY);
    }
}
