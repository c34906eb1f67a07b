package com.pritadex.client;

import com.pritadex.PritaDex;
import com.pritadex.client.gui.FishingScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class PritaDexMod implements ClientModInitializer {

    public static class_304 toggleKey;
    public static class_304 guiKey;

    private static final FishingBot fishingBot = new FishingBot();

    public static FishingBot getBot() {
        return fishingBot;
    }

    @Override
    public void onInitializeClient() {
        // Loaded before any handler is registered, so the first tick already uses the saved
        // timings and HUD settings.
        FishingConfig.load();

        // Both key bindings below share this one category.
        class_304.class_11900 pritaDexCategory = class_304.class_11900.method_74698(class_2960.method_60656("pritadex"));

        // F-key: start/stop bota
        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.pritadex.toggle",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_F,
                pritaDexCategory
        ));

        // R-key: open GUI
        guiKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.pritadex.gui",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_R,
                pritaDexCategory
        ));

        // Game tick: keybind handling + bot logic
        ClientTickEvents.END_CLIENT_TICK.register(client -> {

            // F = toggle bot on/off
            while (toggleKey.method_1436()) {
                // Each queued press flips the flag once, so an even number of presses within one
                // tick leaves the bot state unchanged.
                FishingConfig.enabled = !FishingConfig.enabled;
                if (FishingConfig.enabled) {
                    // Starting clears the session clock and catch count, so the HUD stats cover
                    // only the current run.
                    FishingConfig.sessionStartTime = System.currentTimeMillis();
                    FishingConfig.fishCaught = 0;
                    // Auto-switch to fishing rod if enabled
                    if (FishingConfig.autoSwitch && client.field_1724 != null) {
                        // Scans hotbar slots 0 to 8 and selects the first matching item; if none
                        // matches, the selected slot stays as it was.
                        for (int i = 0; i < 9; i++) {
                            if (client.field_1724.method_31548().method_5438(i).method_31574(class_1802.field_8378)) {
                                client.field_1724.method_31548().method_61496(i);
                                break;
                            }
                        }
                    }
                    PritaDex.LOGGER.info("[PritaDex] Bot uruchomiony");
                } else {
                    // Stopping resets the bot at once, but fishCaught is kept so it can be logged
                    // here and still shown on the HUD.
                    fishingBot.reset();
                    PritaDex.LOGGER.info("[PritaDex] Bot zatrzymany. Zlowiono: {}", FishingConfig.fishCaught);
                }
            }

            // R = open GUI
            while (guiKey.method_1436()) {
                // Opens only when no other screen is showing, so repeated presses never replace or
                // stack screens.
                if (client.field_1755 == null) {
                    client.method_1507(new FishingScreen());
                }
            }

            // Bot logic — runs in CLIENT thread, has access to the player
            if (client.field_1724 != null && client.field_1687 != null) {
                // The bot ticks only while both field_1724 and field_1687 are set.
                fishingBot.tick(client);
            }
        });

        // HUD overlay via Fabric API
        HudRenderCallback.EVENT.register((guiGraphics, tickCounter) -> {
            class_310 client = class_310.method_1551();
            if (client.field_1724 == null) return;
            if (client.field_1690.field_1842) return;
            if (client.field_1755 != null) return; // don't render over GUI
            HudRenderer.render(guiGraphics, client, fishingBot);
        });

        PritaDex.LOGGER.info("[PritaDex] Klient zainicjalizowany! F=toggle, R=GUI");
    }
}
