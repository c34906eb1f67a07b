package com.pritadex.client;

import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_746;

/**
 * Handles smooth 'jerk swing' camera animation after reeling in,
 * simulating a player twitching whilst holding a fishing rod.
 */
@Environment(EnvType.CLIENT)
public class CameraSmooth {

    /**
     * Wall-clock length of the post-catch swing; at 20 ticks per second this is about 10 ticks.
     */
    private static final long ANIM_DURATION_MS = 500;
    private static final float PITCH_DIP_DEG   = 5.0f;   // downward jerk amount
    private static final float YAW_WOBBLE_DEG  = 2.0f;    // slight yaw wobble

    private boolean animating = false;
    private long    animStart = 0;
    private float   origPitch = 0;
    private float   origYaw   = 0;
    private float   targetPitch = 0;
    private float   targetYaw   = 0;

    // Standing idle sway state
    private long  swayTime    = 0;
    private float prevYawSway = 0;
    private float prevPitchSway = 0;

    /**
     * Call when the player successfully reels in a fish.
     * Starts a smooth ~500ms camera jerk animation.
     */
    public void startAnimation(class_746 player) {
        // idleTick is not called until the next cast, so the catch restarts the sway here.
        swayTime = 0;
        // With the swing disabled no animation state is set, so tick() keeps returning early.
        if (!FishingConfig.cameraSwingEnabled) return;
        animating  = true;
        animStart  = System.currentTimeMillis();
        origPitch  = player.method_36455();
        origYaw    = player.method_36454();

        // Randomize direction & slight extra variation (each catch feels different)
        float strength = FishingConfig.cameraSwingStrength;
        // The end point drifts by up to 1.5 × strength degrees per axis, e.g. ±1.5° at strength
        // 1.0. A strength of 0 or below skips the random call, because nextDouble with an empty
        // range throws.
        float maxDrift = 1.5f * strength;
        float extraP = maxDrift > 0 ? (float) ThreadLocalRandom.current().nextDouble(-maxDrift, maxDrift) : 0f;
        float extraY = maxDrift > 0 ? (float) ThreadLocalRandom.current().nextDouble(-maxDrift, maxDrift) : 0f;

        targetPitch = origPitch + extraP;
        targetYaw   = origYaw   + extraY;

        // Clamp pitch to valid range
        if (targetPitch > 90f)  targetPitch = 90f;
        if (targetPitch < -90f) targetPitch = -90f;
    }

    /**
     * Call every client tick. Drives the smooth jerk animation.
     */
    public void tick(class_746 player) {
        if (!animating) return;

        long elapsed = System.currentTimeMillis() - animStart;

        // Progress uses elapsed time rather than tick count, so a lag spike shortens the visible
        // animation; the target is applied exactly once.
        if (elapsed >= ANIM_DURATION_MS) {
            // Animation finished — snap to target
            player.method_36457(targetPitch);
            player.method_36456(targetYaw);
            animating = false;
            return;
        }

        // Linear progress of the animation (0..1)
        float t = (float) elapsed / ANIM_DURATION_MS;

        float strength = FishingConfig.cameraSwingStrength;

        // Smooth blend from original to target
        float smoothPitch = origPitch + (targetPitch - origPitch) * t;
        float smoothYaw   = origYaw   + (targetYaw   - origYaw)   * t;

        // Add a subtle "jerk dip" that peaks mid-animation (sin curve)
        float jerkFactor = (float) Math.sin(t * Math.PI);   // peaks at t=0.5
        // The sine dip is zero at both ends, so pitch meets the linear blend at start and finish;
        // at strength 1.0 it peaks at 5° when t = 0.5.
        float dip = jerkFactor * strength * PITCH_DIP_DEG;

        // Slight yaw wobble
        float wobble = (float) Math.sin(t * Math.PI * 3.0) * YAW_WOBBLE_DEG * strength * 0.5f;
        // The wobble covers 1.5 sine cycles and is back at zero when t = 1; at strength 1.0 its
        // amplitude is 2 × 0.5 = 1°.
        smoothYaw += wobble;

        player.method_36457(smoothPitch + dip);
        player.method_36456(smoothYaw);
    }

    /**
     * Gently rotates the camera to create a swaying effect to simulate
     * looking around while waiting for a fish. Sinusoidal so it never gets stuck.
     */
    public void idleTick(class_746 player) {
        // Zeroing swayTime makes the next active call start a new baseline instead of applying the
        // accumulated offset as one jump.
        if (!FishingConfig.cameraIdleSwayEnabled || animating) {
            swayTime = 0; // reset on disable or catch
            return;
        }

        long now = System.currentTimeMillis();
        // The first call after a reset only records the start time and zeroes the previous
        // offsets, so the camera does not move on that call.
        if (swayTime == 0) {
            swayTime = now;
            prevYawSway = 0;
            prevPitchSway = 0;
            return; 
        }

        float elapsed = (now - swayTime) / 1000f;
        // Frequency 0.4 rad/sec => one sweep direction takes ~7.8 seconds.
        // It's extremely slow and smooth floating.
        // Yaw: ±5 degrees wide.
        // Pitch: ±1.5 degrees high.
        float currentYawSway   = (float) Math.sin(elapsed * 0.4f) * 5f;
        // One pitch period takes 2π / 0.25 ≈ 25 s. Because cos starts at 1, the first applied step
        // changes pitch by about 1.5°.
        float currentPitchSway = (float) Math.cos(elapsed * 0.25f) * 1.5f;
        
        // Apply the difference from the previous frame so the sway adds on top of mouse input.
        float deltaYaw = currentYawSway - prevYawSway;
        float deltaPitch = currentPitchSway - prevPitchSway;

        player.method_36456(player.method_36454() + deltaYaw);
        player.method_36457(player.method_36455() + deltaPitch);

        prevYawSway = currentYawSway;
        prevPitchSway = currentPitchSway;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void reset() {
        animating = false;
        // Clearing swayTime makes the next idleTick start a new baseline.
        swayTime = 0;
    }
}
