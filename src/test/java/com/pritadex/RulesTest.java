/*
 * Checks the rules behind those features, with related cases side by side. These are which hotbar
 * slot auto switch picks, that the bot waits while no rod is held, how it recovers when no bobber
 * appears, and the limits of the camera swing. They also cover the session time format, how
 * sliders map the mouse, when settings may open, the HUD's drag area and scale limits, and how
 * load treats missing, empty or partly bad files.
 */
package com.pritadex;

import com.pritadex.client.CameraSmooth;
import com.pritadex.client.FishingConfig;
import com.pritadex.client.HudRenderer;
import com.pritadex.client.gui.HudPositionScreen;

import java.nio.file.Files;

import net.minecraft.class_1536;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_437;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The rules that the jobs rest on, related cases together. */
class RulesTest extends GameTest {

    @Test
    void autoSwitchSelectsTheFirstRodInTheHotbarOrLeavesTheSlot() throws Exception {
        // A second rod in slot 5 shows whether auto switch takes the first rod from the left.
        player.method_31548().setStack(5, new class_1799(class_1802.field_8378));
        // With auto switch off, a start and stop leaves the selection on slot 0, although that
        // slot holds no rod.
        run("key F", "tick 1", "key F", "tick 1");
        assertEquals(0, player.method_31548().getSelected());

        FishingConfig.autoSwitch = true;
        // With it on, slot 3 is chosen over slot 5.
        run("key F", "tick 1", "key F", "tick 1");
        assertEquals(3, player.method_31548().getSelected());

        // With no rod left, the selection stays where the player put it, slot 2.
        player.method_31548().setStack(3, class_1799.EMPTY);
        player.method_31548().setStack(5, class_1799.EMPTY);
        run("slot 2", "key F", "tick 1");
        assertEquals(2, player.method_31548().getSelected());
    }

    @Test
    void withoutARodInHandTheBotIsFrozen() throws Exception {
        // 14 ticks are long past the short cast delay newGame sets, so only the empty hand keeps
        // the bot in its pre-cast state.
        run("slot 3", "key F", "tick 1", "slot 0", "tick 14");
        assertEquals("Przerwa przed rzutem...", state());
        run("slot 3");
        // Taking the rod back lets it cast within 2 ticks.
        tickUntil(() -> player.field_7513 != null, 2);
    }

    @Test
    void antiSoftlockRecastsWithoutABobberAndWaitsOutAStrayOne() throws Exception {
        // A bobber already in the water before the start, at the host's water height.
        class_1536 stray = new class_1536(62.9);
        player.field_7513 = stray;
        run("slot 3", "key F", "tick 14");
        // The bot neither replaces nor clears a bobber it did not cast, and it stays before its
        // cast.
        assertSame(stray, player.field_7513);
        assertEquals("Przerwa przed rzutem...", state());

        // No bobber within 3 s of the cast: back to the cast delay.
        client.field_1761 = null;
        player.field_7513 = null;
        tickUntil(() -> state().equals("Stabilizacja splawika..."), 6);
        // 55 ticks are about 2.75 s of host sleep, still under 3 s, so the bot must still be
        // settling; the switch back must come within 10 more ticks.
        run("tick 55");
        assertEquals("Stabilizacja splawika...", state());
        tickUntil(() -> !state().startsWith("Stabilizacja"), 10);
        assertEquals("Przerwa przed rzutem...", state());
    }

    @Test
    void swingKeepsPitchWithinNinetyAndDoesNothingWhenOff() throws Exception {
        // The end point drifts at random, so eight swings start from straight down.
        FishingConfig.cameraSwingStrength = 2.0f;
        CameraSmooth[] cameras = new CameraSmooth[8];
        class_746[] players = new class_746[8];
        for (int i = 0; i < 8; i++) {
            players[i] = new class_746();
            players[i].method_36457(90f);
            cameras[i] = new CameraSmooth();
            cameras[i].startAnimation(players[i]);
        }
        Thread.sleep(510);
        for (int i = 0; i < 8; i++) {
            // Each camera is ticked once, 510 ms after its swing began, and its pitch must lie
            // between 87 and 90: even at strength 2 the swing may not push past 90.
            cameras[i].tick(players[i]);
            float pitch = players[i].method_36455();
            assertTrue(pitch <= 90f && pitch >= 87f, "pitch " + pitch);
        }

        CameraSmooth camera = new CameraSmooth();
        // With the swing off, startAnimation starts nothing.
        FishingConfig.cameraSwingEnabled = false;
        camera.startAnimation(player);
        assertFalse(camera.isAnimating());
    }

    @Test
    void sessionTimeIsHoursMinutesSeconds() {
        // A start time of 0 gives zero, not the time since the epoch.
        assertEquals("00:00:00", FishingConfig.getSessionTime());
        // 9251000 ms is 9251 s: 2 h take 7200 s, and the remaining 2051 s are 34 min (2040 s) and
        // 11 s, hence 02:34:11.
        FishingConfig.sessionStartTime = System.currentTimeMillis() - 9251000;
        assertEquals("02:34:11", FishingConfig.getSessionTime());
    }

    @Test
    void slidersMapTheMouseToTheirRanges() throws Exception {
        run("key R", "tick 1");
        // A click at the left end, 378, gives the cast minimum 200, and on the cast maximum slider
        // a drag far past its end stops at 5000.
        run("click 378 190", "release 378 190", "click 600 210", "drag 700 210", "release 700 210");
        assertEquals(200, FishingConfig.minCastDelay);
        assertEquals(5000, FishingConfig.maxCastDelay);
        // The x that gave 2600 for the cast minimum gives 1025 on the reel maximum slider, so each
        // slider maps to its own range.
        run("click 499 285", "release 499 285");
        assertEquals(1025, FishingConfig.maxReelDelay);

        // The strength slider spans 488 to 620, 132 wide: a drag to its right end gives 2.0, and a
        // click at 490 gives the low end 0.1.
        run("click 488 320", "drag 620 320", "release 620 320");
        assertEquals(2.0f, FishingConfig.cameraSwingStrength);
        run("click 490 320", "release 490 320");
        assertEquals(0.1f, FishingConfig.cameraSwingStrength);
        assertTrue(run("render").contains("slider (488,317) 132x16 \"0.1\""));

        // With the swing toggled off, a click on the inactive slider changes nothing; toggled back
        // on, a click at 610 sets about 1.85.
        run("click 350 320", "click 600 320");
        assertEquals(0.1f, FishingConfig.cameraSwingStrength);
        run("click 350 320", "click 610 320");
        assertEquals(1.85f, FishingConfig.cameraSwingStrength, 0.01f);
    }

    @Test
    void settingsOpenOnlyWhenNoScreenIs() throws Exception {
        class_437 open = new HudPositionScreen(null);
        run("key R");
        // The R press is handled only on the next tick, so a screen opened in between must not be
        // replaced.
        client.method_1507(open);
        run("tick 1");
        assertSame(open, client.field_1755);
    }

    @Test
    void hudDragStartsOnlyInsideTheScaledHudAndScaleStaysInBounds() throws Exception {
        FishingConfig.hudScale = 2.0f;
        client.method_1507(new HudPositionScreen(null));
        run("render");
        // The HUD's right edge at scale 2, from the unscaled width of the last render.
        int right = 6 + 2 * HudRenderer.getLastBounds()[0];
        // A press 2 px right of the edge misses the HUD, so the drag leaves hudX at 6.
        run("click " + (right + 2) + " 20", "drag 300 300", "release 300 300");
        assertEquals(6, FishingConfig.hudX);
        // A press 2 px inside grabs the HUD right - 2 - 6 px from its left edge, so dropped at 300
        // that edge moves to 300 minus the offset.
        run("click " + (right - 2) + " 20", "drag 300 300", "release 300 300");
        assertEquals(300 - (right - 2 - 6), FishingConfig.hudX);

        // Scale is clamped: 2.0 less 30 steps of 0.1 would be -1.0 but stops at 0.5, and 0.5 plus
        // 3.0 stops at 3.0.
        run("scroll -30");
        assertEquals(0.5f, FishingConfig.hudScale);
        run("scroll 30");
        assertEquals(3.0f, FishingConfig.hudScale);
    }

    @Test
    void configLoadKeepsDefaultsForMissingEmptyOrBadFiles() throws Exception {
        // newGame deleted the file, so this load finds none and keeps 100.
        FishingConfig.load();
        assertEquals(100, FishingConfig.minCastDelay);
        Files.writeString(CONFIG, "");
        FishingConfig.load();
        assertEquals(100, FishingConfig.minCastDelay);

        // A bad value fails the load and logs it: the value before it (300) is kept, and the one
        // after it (70) is never applied, so minReelDelay stays 50.
        Files.writeString(CONFIG, "{\"minCastDelay\": 300, \"maxCastDelay\": \"soon\", \"minReelDelay\": 70}");
        String log = capture(FishingConfig::load);
        assertTrue(log.contains("[PritaDex] Nie udalo sie wczytac konfiguracji!"), log);
        assertEquals(300, FishingConfig.minCastDelay);
        assertEquals(100, FishingConfig.maxCastDelay);
        assertEquals(50, FishingConfig.minReelDelay);
    }
}
