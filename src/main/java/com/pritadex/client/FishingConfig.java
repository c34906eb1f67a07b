package com.pritadex.client;

import com.pritadex.PritaDex;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Central config for the fishing bot.
 * Mutable public statics are intentional — easy to read/write from every class.
 * Persisted to <game_dir>/config/pritadex.json via Gson.
 */
@Environment(EnvType.CLIENT)
public class FishingConfig {

    // ── Bot state ────────────────────────────────────────────────────────────
    /** Master on/off flag toggled by F-key. */
    public static boolean enabled = false;

    // ── Timing (ms) ──────────────────────────────────────────────────────────
    /** Minimum delay before re-casting after catching a fish. */
    public static int minCastDelay  = 800;
    /** Maximum delay before re-casting. */
    public static int maxCastDelay  = 2200;
    /** Minimum human-like reaction delay before reeling in. */
    public static int minReelDelay  = 100;
    /** Maximum human-like reaction delay before reeling in. */
    public static int maxReelDelay  = 350;

    // ── Camera animation ─────────────────────────────────────────────────────
    /** Enable the smooth swing animation after catching a fish. */
    public static boolean cameraSwingEnabled = true;
    
    /** Enable gentle side-to-side panning when just waiting for a nibble. */
    public static boolean cameraIdleSwayEnabled = true;
    /** Scale of the camera swing animation. */
    public static float cameraSwingStrength = 1.0f;

    // ── HUD ──────────────────────────────────────────────────────────────────
    /** HUD draw position (pixels from top-left). */
    public static int hudX = 6;
    public static int hudY = 6;
    /** HUD scale (0.5 = 50%, 1.0 = 100%, 2.0 = 200%). */
    public static float hudScale = 1.0f;

    // ── Auto-switch ──────────────────────────────────────────────────────────
    /** When enabled, automatically switches to the first fishing rod in hotbar. */
    public static boolean autoSwitch = false;

    // ── Stats ────────────────────────────────────────────────────────────────
    /** Fish caught in the current session. */
    public static int fishCaught = 0;
    /** System.currentTimeMillis() of session start. */
    public static long sessionStartTime = 0;

    /** Returns formatted session time, e.g. "02:34:11". */
    public static String getSessionTime() {
        // 0 means no session has started since launch.
        if (sessionStartTime == 0) return "00:00:00";
        long elapsed = System.currentTimeMillis() - sessionStartTime;
        // Example: 9251000 ms is 9251 s, which gives 02:34:11. Hours are not capped at 24, so 100
        // h shows as "100:00:00".
        long secs = elapsed / 1000;
        long h = secs / 3600;
        long m = (secs % 3600) / 60;
        long s = secs % 60;
        return String.format("%02d:%02d:%02d", h, m, s);
    }

    // ── Persistence ──────────────────────────────────────────────────────────
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once at class load, inside the Fabric config directory.
     */
    private static final File CONFIG_FILE = FabricLoader.getInstance()
            .getConfigDir().resolve("pritadex.json").toFile();

    public static void load() {
        // A missing file keeps the defaults above. The first save() creates it.
        if (!CONFIG_FILE.exists()) return;
        try (FileReader reader = new FileReader(CONFIG_FILE)) {
            JsonObject json = GSON.fromJson(reader, JsonObject.class);
            // An empty file parses to null and also keeps the defaults.
            if (json == null) return;

            // Every key is optional; absent keys keep their current value. Values are not
            // range-checked, so min above max reaches randomDelay, which then returns min.
            if (json.has("minCastDelay")) minCastDelay = json.get("minCastDelay").getAsInt();
            if (json.has("maxCastDelay")) maxCastDelay = json.get("maxCastDelay").getAsInt();
            if (json.has("minReelDelay")) minReelDelay = json.get("minReelDelay").getAsInt();
            if (json.has("maxReelDelay")) maxReelDelay = json.get("maxReelDelay").getAsInt();
            if (json.has("cameraSwingEnabled")) cameraSwingEnabled = json.get("cameraSwingEnabled").getAsBoolean();
            if (json.has("cameraIdleSwayEnabled")) cameraIdleSwayEnabled = json.get("cameraIdleSwayEnabled").getAsBoolean();
            if (json.has("cameraSwingStrength")) cameraSwingStrength = json.get("cameraSwingStrength").getAsFloat();
            if (json.has("hudX")) hudX = json.get("hudX").getAsInt();
            if (json.has("hudY")) hudY = json.get("hudY").getAsInt();
            if (json.has("hudScale")) hudScale = json.get("hudScale").getAsFloat();
            if (json.has("autoSwitch")) autoSwitch = json.get("autoSwitch").getAsBoolean();
        } catch (Exception e) {
            // A bad value stops reading at that key. Keys before it keep their loaded values and
            // later keys keep their defaults; catching Exception keeps client start-up running.
            PritaDex.LOGGER.error("[PritaDex] Nie udalo sie wczytac konfiguracji!", e);
        }
    }

    /**
     * enabled, fishCaught and sessionStartTime are never written, so each launch starts stopped
     * with zeroed stats.
     */
    public static void save() {
        try {
            // The result of mkdirs is not checked. A failure shows up as an IOException from the
            // FileWriter below, which is logged.
            if (!CONFIG_FILE.getParentFile().exists()) {
                CONFIG_FILE.getParentFile().mkdirs();
            }
            JsonObject json = new JsonObject();
            json.addProperty("minCastDelay", minCastDelay);
            json.addProperty("maxCastDelay", maxCastDelay);
            json.addProperty("minReelDelay", minReelDelay);
            json.addProperty("maxReelDelay", maxReelDelay);
            json.addProperty("cameraSwingEnabled", cameraSwingEnabled);
            json.addProperty("cameraIdleSwayEnabled", cameraIdleSwayEnabled);
            json.addProperty("cameraSwingStrength", cameraSwingStrength);
            json.addProperty("hudX", hudX);
            json.addProperty("hudY", hudY);
            json.addProperty("hudScale", hudScale);
            json.addProperty("autoSwitch", autoSwitch);

            try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
                GSON.toJson(json, writer);
            }
        } catch (IOException e) {
            PritaDex.LOGGER.error("[PritaDex] Nie udalo sie zapisac konfiguracji!", e);
        }
    }
}
