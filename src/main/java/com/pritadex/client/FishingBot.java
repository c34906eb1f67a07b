package com.pritadex.client;

import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1787;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Core fishing bot state machine.
 *
 * States:
 *   IDLE       → Bot has just been enabled; moves straight to CAST_DELAY
 *   CASTING    → Casting the line
 *   SETTLING   → Waiting for the bobber to stop bouncing
 *   WAITING    → Line is in water; watching for a bite
 *   REEL_DELAY → Human-like delay before reeling (simulates reaction time)
 *   CAST_DELAY → Cooldown after reel before next cast
 */
@Environment(EnvType.CLIENT)
public class FishingBot {

    @Environment(EnvType.CLIENT)
    private enum State { IDLE, CASTING, SETTLING, WAITING, REEL_DELAY, CAST_DELAY }

    private State state = State.IDLE;
    private long actionTime = 0;
    private long settleStart = 0;
    /**
     * MAX_VALUE means no bobber height has been recorded yet. The settle timer and the bite check
     * both test for it.
     */
    private double prevBobberY = Double.MAX_VALUE;

    private final CameraSmooth cameraSmooth = new CameraSmooth();

    // ── Constants ─────────────────────────────────────────────────────────────

    /**
     * Bobber Y drop that triggers bite detection.
     */
    private static final double BITE_THRESHOLD = 0.22;

    /**
     * Counted from the first tick a bobber exists, not from the moment of the cast.
     */
    private static final long SETTLE_TIME_MS = 2200;

    // ──────────────────────────────────────────────────────────────────────────

    public void tick(class_310 client) {
        class_746 player = client.field_1724;
        if (player == null) return;

        // Always tick the camera animation even if bot is paused
        cameraSmooth.tick(player);

        if (!FishingConfig.enabled) {
            // The IDLE guard makes the reset run once, not on every paused tick.
            if (state != State.IDLE) reset();
            return;
        }

        // While hasFishingRod fails, the state is frozen, but deadlines are wall-clock based, so
        // an overdue action fires on the first tick once it passes again.
        if (!hasFishingRod(player)) return;

        long now = System.currentTimeMillis();

        switch (state) {

            case IDLE -> {
                state = State.CAST_DELAY;
                actionTime = now + 500; // Small fixed startup delay
            }

            case CASTING -> {
                if (now >= actionTime) {
                    // useItem is skipped when a bobber already exists. SETTLING is entered either
                    // way.
                    if (player.field_7513 == null) {
                        useItem(client, player);
                    }
                    state = State.SETTLING;
                    settleStart = now;
                    prevBobberY = Double.MAX_VALUE;
                }
            }

            case SETTLING -> {
                cameraSmooth.idleTick(player);
                if (player.field_7513 == null) {
                    // Anti-softlock: no bobber appeared while settling
                    if (now - settleStart > 3000) {
                        state = State.CAST_DELAY;
                        actionTime = now + randomDelay(500, 1000);
                    }
                    return;
                }

                // The first tick that sees a bobber restarts the settle timer. Later ticks leave
                // it alone because prevBobberY is then set.
                if (prevBobberY == Double.MAX_VALUE) {
                    settleStart = now; // Start tracking only when bobber exists
                }

                prevBobberY = player.field_7513.method_23318();

                // Wait for the bobber to stop bouncing wildly
                if (now - settleStart >= SETTLE_TIME_MS) {
                    state = State.WAITING;
                }
            }

            case WAITING -> {
                cameraSmooth.idleTick(player);
                if (player.field_7513 == null) {
                    state = State.CAST_DELAY;
                    actionTime = now + randomDelay(FishingConfig.minCastDelay, FishingConfig.maxCastDelay);
                    return;
                }

                double bobberY = player.field_7513.method_23318();
                // Compares against the previous tick's height. On the first WAITING tick that is
                // the last height recorded in SETTLING.
                double drop = prevBobberY - bobberY;

                // Bite detected: sharp downward jump
                if (prevBobberY != Double.MAX_VALUE && drop > BITE_THRESHOLD) {
                    // A fall of more than 0.22 blocks within one tick counts as a bite, e.g. 62.90
                    // to 62.60 is a 0.30 drop. Sinking spread over several smaller steps never
                    // triggers.
                    state = State.REEL_DELAY;
                    actionTime = now + randomDelay(FishingConfig.minReelDelay, FishingConfig.maxReelDelay);
                }
                // Updated on every tick, including the one where a bite is detected.
                prevBobberY = bobberY;
            }

            case REEL_DELAY -> {
                // The bobber can vanish before the reel (the line breaks); using the rod would cast.
                if (player.field_7513 == null) {
                    state = State.CAST_DELAY;
                    actionTime = now + randomDelay(FishingConfig.minCastDelay, FishingConfig.maxCastDelay);
                    return;
                }
                if (now >= actionTime) {
                    cameraSmooth.startAnimation(player); // Trigger the smooth swing
                    useItem(client, player);              // Reel in
                    // Counted when the reel action is sent, whatever the result.
                    FishingConfig.fishCaught++;          // Track catches
                    state = State.CAST_DELAY;
                    actionTime = now + randomDelay(FishingConfig.minCastDelay, FishingConfig.maxCastDelay);
                }
            }

            case CAST_DELAY -> {
                // Anti-softlock: if there's a stuck bobber (e.g. thrown manually or rejoined world)
                if (player.field_7513 != null) {
                    // While a bobber exists the deadline keeps moving forward, so a cast needs the
                    // bobber gone plus a fresh delay.
                    actionTime = now + randomDelay(FishingConfig.minCastDelay, FishingConfig.maxCastDelay);
                    return;
                }

                if (now >= actionTime) {
                    state = State.CASTING;
                    // The deadline is already due, so CASTING acts on the very next tick.
                    actionTime = now;
                }
            }
        }
    }

    /**
     * Fully resets the bot state. Called when user toggles off.
     */
    public void reset() {
        state = State.IDLE;
        prevBobberY = Double.MAX_VALUE;
        cameraSmooth.reset();
    }

    /**
     * Returns a short status label shown on the HUD.
     */
    public String getStateLabel() {
        return switch (state) {
            case IDLE        -> "Nieaktywny";
            case CASTING     -> "Zarzucam...";
            case SETTLING    -> "Stabilizacja splawika...";
            case WAITING     -> "Czekam na branie...";
            case REEL_DELAY  -> "Branie! Wyciagam...";
            case CAST_DELAY  -> "Przerwa przed rzutem...";
        };
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private void useItem(class_310 client, class_746 player) {
        if (client.field_1761 != null) {
            client.field_1761.method_2919(player, class_1268.field_5808);
        }
    }

    private boolean hasFishingRod(class_746 player) {
        return player.method_6047().method_7909() instanceof class_1787;
    }

    private int randomDelay(int min, int max) {
        // Equal or swapped bounds return min. Otherwise max is inclusive, e.g. 800..2200 gives 800
        // to 2200 ms.
        if (min >= max) return min;
        return ThreadLocalRandom.current().nextInt(min, max + 1);
    }
}
