/*
 * Builds a centered settings panel whose widgets edit the static fields of FishingConfig directly.
 * Toggle buttons flip a boolean and relabel themselves, and the two slider subclasses map their
 * 0..1 position onto a config value whenever they are applied. method_25426 lays out every widget
 * relative to panelX and panelY. method_25394 then draws backgrounds, labels and live statistics
 * at matching offsets before calling super, so the widgets paint on top. Closing saves the config,
 * and the position button hands control to HudPositionScreen with this screen as its parent.
 */
package com.pritadex.client.gui;

import com.pritadex.client.FishingConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class FishingScreen extends class_437 {

    /**
     * Colors are ARGB. Values with a high alpha byte below FF, such as C_BG_SECTION and C_SEP, are
     * translucent overlays on the panel fill.
     */
    private static final int C_BG_PANEL        = 0xF0111827;
    private static final int C_BG_SECTION      = 0x551E3A5C;
    private static final int C_ACCENT          = 0xFF1E88E5;   // sky blue
    private static final int C_ON              = 0xFF43A047;
    private static final int C_OFF             = 0xFFC62828;
    private static final int C_TEXT_WHITE      = 0xFFECEFF1;
    private static final int C_TEXT_DIM        = 0xFF78909C;
    private static final int C_GOLD            = 0xFFFFD54F;
    private static final int C_SEP             = 0x661E88E5;

    /**
     * Widget and label offsets are measured from the panel's top-left corner, except the stats
     * block, which is placed from the bottom edge. Changing PANEL_H therefore moves only the
     * stats.
     */
    private static final int PANEL_W = 320;
    private static final int PANEL_H = 385; 

    /**
     * These are assigned in method_25426 and read by method_25394, so drawing relies on the layout
     * having run first.
     */
    private int panelX, panelY;
    private class_4185      toggleButton;
    private class_4185      cameraToggle;
    private class_4185      cameraSwayToggle;
    private class_4185      autoSwitchToggle;
    private DelaySlider     sliderCastMin;
    private DelaySlider     sliderCastMax;
    private DelaySlider     sliderReelMin;
    private DelaySlider     sliderReelMax;
    private StrengthSlider  sliderCamStrength;

    public FishingScreen() {
        super(class_2561.method_43471("gui.pritadex.title"));
    }

    @Override
    protected void method_25426() {
        // Centers the panel in the screen. On a window narrower than PANEL_W the difference is
        // negative, and the panel starts off the left edge.
        panelX = (this.field_22789 - PANEL_W) / 2;
        panelY = (this.field_22790 - PANEL_H) / 2;

        int bx      = panelX + 20;
        // The delay sliders start at panelX + 58, leaving room for the min/max labels drawn at px
        // + 20. Their width of 320 - 78 = 242 ends them at panelX + 300, 20 px inside the right
        // border.
        int sliderX = bx + 38;
        int sliderW = PANEL_W - 78;

        // Enabling resets sessionStartTime and fishCaught, so the stats at the bottom count from
        // the latest start. Disabling leaves them as they are.
        toggleButton = class_4185.method_46430(buildToggleText(), btn -> {
            FishingConfig.enabled = !FishingConfig.enabled;
            if (FishingConfig.enabled) {
                FishingConfig.sessionStartTime   = System.currentTimeMillis();
                FishingConfig.fishCaught         = 0;
            }
            // The label is rebuilt after the flip, so buildToggleText reads the new state.
            btn.method_25355(buildToggleText());
        }).method_46434(bx, panelY + 55, 180, 22).method_46431();
        this.method_37063(toggleButton);

        // HudPositionScreen receives this screen and reopens it when it closes.
        class_4185 posBtn = class_4185.method_46430(class_2561.method_43471("gui.pritadex.gui_pos"), btn -> {
            this.field_22787.method_1507(new HudPositionScreen(this));
        }).method_46434(bx + 185, panelY + 55, 95, 22).method_46431();
        this.method_37063(posBtn);

        // CAST DELAY sliders (y+107 i +127)
        sliderCastMin = new DelaySlider(sliderX, panelY + 107, sliderW, FishingConfig.minCastDelay, 200, 5000) {
            // Cast delays span 200 to 5000 ms. A slider at half travel maps to 200 + round(0.5 ×
            // 4800) = 2600 ms.
            @Override protected void onChanged(int v) { FishingConfig.minCastDelay = v; }
        };
        this.method_37063(sliderCastMin);

        sliderCastMax = new DelaySlider(sliderX, panelY + 127, sliderW, FishingConfig.maxCastDelay, 200, 5000) {
            @Override protected void onChanged(int v) { FishingConfig.maxCastDelay = v; }
        };
        this.method_37063(sliderCastMax);

        // REEL DELAY sliders (y+183 i +203)
        sliderReelMin = new DelaySlider(sliderX, panelY + 183, sliderW, FishingConfig.minReelDelay, 50, 2000) {
            // Reel delays span 50 to 2000 ms, so half travel gives 50 + round(0.5 × 1950) = 1025
            // ms.
            @Override protected void onChanged(int v) { FishingConfig.minReelDelay = v; }
        };
        this.method_37063(sliderReelMin);

        sliderReelMax = new DelaySlider(sliderX, panelY + 203, sliderW, FishingConfig.maxReelDelay, 50, 2000) {
            @Override protected void onChanged(int v) { FishingConfig.maxReelDelay = v; }
        };
        this.method_37063(sliderReelMax);

        // CAMERA 
        cameraToggle = class_4185.method_46430(buildCameraText(), btn -> {
            FishingConfig.cameraSwingEnabled = !FishingConfig.cameraSwingEnabled;
            btn.method_25355(buildCameraText());
            // This lambda runs only on a click, after method_25426 has assigned sliderCamStrength,
            // so the forward reference is set by then. The slider's field_22763 is kept equal to
            // cameraSwingEnabled here and again right after the slider is built.
            sliderCamStrength.field_22763 = FishingConfig.cameraSwingEnabled;
        }).method_46434(bx, panelY + 240, 140, 18).method_46431();
        this.method_37063(cameraToggle);

        // bx + 148 leaves 8 px after the 140-wide toggle. A width of 320 - 188 = 132 ends the
        // slider at panelX + 300, in line with the delay sliders.
        sliderCamStrength = new StrengthSlider(bx + 148, panelY + 240, PANEL_W - 188, FishingConfig.cameraSwingStrength);
        sliderCamStrength.field_22763 = FishingConfig.cameraSwingEnabled;
        this.method_37063(sliderCamStrength);

        // CAMERA SWAY TOGGLE
        cameraSwayToggle = class_4185.method_46430(buildCameraSwayText(), btn -> {
            FishingConfig.cameraIdleSwayEnabled = !FishingConfig.cameraIdleSwayEnabled;
            btn.method_25355(buildCameraSwayText());
        }).method_46434(bx, panelY + 262, 280, 18).method_46431();
        this.method_37063(cameraSwayToggle);

        // AUTO SWITCH TOGGLE
        autoSwitchToggle = class_4185.method_46430(buildAutoSwitchText(), btn -> {
            FishingConfig.autoSwitch = !FishingConfig.autoSwitch;
            btn.method_25355(buildAutoSwitchText());
        }).method_46434(bx, panelY + 284, 280, 18).method_46431();
        this.method_37063(autoSwitchToggle);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        this.method_52752(ctx);

        int px = panelX;
        int py = panelY;
        // Draws the panel fill first, then a 1 px accent top line with a 2 px translucent band
        // under it, then 1 px left, right and bottom borders.
        ctx.method_25294(px, py, px + PANEL_W, py + PANEL_H, C_BG_PANEL);
        ctx.method_25294(px, py, px + PANEL_W, py + 1, C_ACCENT);
        ctx.method_25294(px, py + 1, px + PANEL_W, py + 3, 0x881565C0);

        ctx.method_25294(px, py, px + 1, py + PANEL_H, C_ACCENT);
        ctx.method_25294(px + PANEL_W - 1, py, px + PANEL_W, py + PANEL_H, C_ACCENT);
        ctx.method_25294(px, py + PANEL_H - 1, px + PANEL_W, py + PANEL_H, C_ACCENT);

        class_327 tr = this.field_22793;

        class_2561 title = class_2561.method_43471("gui.pritadex.title");
        // Centers the title by subtracting half its measured width from the panel's horizontal
        // midpoint.
        ctx.method_51439(tr, title, px + PANEL_W / 2 - tr.method_27525(title) / 2, py + 14, 0xFF00BCD4, true);

        ctx.method_25294(px + 16, py + 28, px + PANEL_W - 16, py + 29, C_SEP);

        ctx.method_51439(tr, class_2561.method_43471("gui.pritadex.controls"), px + 20, py + 40, C_TEXT_DIM, false);

        // Cast delay section
        renderSectionBg(ctx, px + 12, py + 88, PANEL_W - 24, 58);
        // Each section box starts just above its widgets. The cast box spans py + 88 to py + 146,
        // covering the 16 px sliders at py + 107 and py + 127.
        ctx.method_51439(tr, class_2561.method_43471("gui.pritadex.cast_delay"), px + 20, py + 92, C_TEXT_DIM, false);
        ctx.method_51439(tr, class_2561.method_43471("gui.pritadex.min"), px + 20, py + 110, C_TEXT_DIM, false);
        ctx.method_51439(tr, class_2561.method_43471("gui.pritadex.max"), px + 20, py + 130, C_TEXT_DIM, false);

        // Reel delay section
        renderSectionBg(ctx, px + 12, py + 160, PANEL_W - 24, 58);
        ctx.method_51439(tr, class_2561.method_43471("gui.pritadex.reel_delay"), px + 20, py + 164, C_TEXT_DIM, false);
        ctx.method_51439(tr, class_2561.method_43471("gui.pritadex.min"), px + 20, py + 186, C_TEXT_DIM, false);
        ctx.method_51439(tr, class_2561.method_43471("gui.pritadex.max"), px + 20, py + 206, C_TEXT_DIM, false);

        // Camera anim section
        renderSectionBg(ctx, px + 12, py + 228, PANEL_W - 24, 78);
        ctx.method_51439(tr, class_2561.method_43471("gui.pritadex.camera_anim"), px + 20, py + 232, C_TEXT_DIM, false);
        ctx.method_51439(tr, class_2561.method_43471("gui.pritadex.strength"), px + 192, py + 243, C_TEXT_DIM, false);

        // With PANEL_H at 385, the stats divider sits at py + 316, just below the camera section,
        // which ends at py + 228 + 78 = 306.
        int statY = py + PANEL_H - 69;
        ctx.method_25294(px + 12, statY, px + PANEL_W - 12, statY + 1, C_SEP);
        ctx.method_51439(tr, class_2561.method_43471("gui.pritadex.stats"), px + 20, statY + 6, C_TEXT_DIM, false);

        // The count and session time are read from FishingConfig on every frame, so they update
        // live while the screen is open.
        ctx.method_51433(tr, class_2561.method_43469("gui.pritadex.caught", FishingConfig.fishCaught).getString(), px + 20, statY + 22, C_GOLD, true);
        ctx.method_51433(tr, class_2561.method_43469("gui.pritadex.time", FishingConfig.getSessionTime()).getString(), px + 20, statY + 38, C_TEXT_DIM, false);

        class_2561 statusStr = FishingConfig.enabled
                ? class_2561.method_43471("gui.pritadex.status_active")
                : class_2561.method_43471("gui.pritadex.status_stop");
        int statusCol = FishingConfig.enabled ? C_ON : C_OFF;
        // Right-aligns the status 16 px from the panel edge by subtracting its measured width. Its
        // color follows the same enabled flag as its text.
        ctx.method_51439(tr, statusStr, px + PANEL_W - 16 - tr.method_27525(statusStr), statY + 38, statusCol, true);

        // Called last so the buttons and sliders draw over the panel and section fills.
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    /**
     * Fills a translucent section box with a 2 px accent stripe along its left edge.
     */
    private void renderSectionBg(class_332 ctx, int x, int y, int w, int h) {
        ctx.method_25294(x, y, x + w, y + h, C_BG_SECTION);
        ctx.method_25294(x, y, x + 2, y + h, C_ACCENT);
    }

    /**
     * These label builders read the current config state. Each toggle calls its builder again
     * after flipping, so the button text matches the new value.
     */
    private class_2561 buildToggleText() {
        return FishingConfig.enabled
                ? class_2561.method_43471("gui.pritadex.bot_active")
                : class_2561.method_43471("gui.pritadex.bot_inactive");
    }

    private class_2561 buildCameraText() {
        return FishingConfig.cameraSwingEnabled
                ? class_2561.method_43471("gui.pritadex.swing_on")
                : class_2561.method_43471("gui.pritadex.swing_off");
    }

    private class_2561 buildCameraSwayText() {
        return FishingConfig.cameraIdleSwayEnabled
                ? class_2561.method_43471("gui.pritadex.sway_on")
                : class_2561.method_43471("gui.pritadex.sway_off");
    }

    private class_2561 buildAutoSwitchText() {
        return FishingConfig.autoSwitch
                ? class_2561.method_43471("gui.pritadex.autoswitch_on")
                : class_2561.method_43471("gui.pritadex.autoswitch_off");
    }

    @Override
    public void method_25419() {
        // Saves before delegating to super, so changes made on this screen persist when it is
        // closed.
        FishingConfig.save();
        super.method_25419();
    }

    @Override
    public boolean method_25421() { return false; }

    /**
     * Maps the slider position linearly onto [min, max] milliseconds and passes the rounded value
     * to the subclass through onChanged. The starting position is (initial - min) / (max - min);
     * for example, 1000 in the range 200 to 5000 gives 800 / 4800 ≈ 0.167.
     */
    @Environment(EnvType.CLIENT)
    abstract static class DelaySlider extends class_357 {
        private final int minVal, maxVal;

        DelaySlider(int x, int y, int width, int initialValue, int min, int max) {
            super(x, y, width, 16, class_2561.method_43470(initialValue + " ms"),
                    (double)(initialValue - min) / (max - min));
            this.minVal = min;
            this.maxVal = max;
        }

        /**
         * Inverts the constructor's mapping: 0.1667 × 4800 rounds to 800, plus 200 gives 1000. An
         * untouched slider therefore reports the value it started with.
         */
        private int getMs() {
            return minVal + (int) Math.round(field_22753 * (maxVal - minVal));
        }

        /**
         * Relabels from the current position, so the text shows the same number onChanged will
         * deliver.
         */
        @Override protected void method_25346() {
            this.method_25355(class_2561.method_43470(getMs() + " ms"));
        }

        @Override protected void method_25344() {
            onChanged(getMs());
        }

        protected abstract void onChanged(int value);
    }

    /**
     * Maps position 0..1 to a strength of 0..2, floored at 0.1; position 0.02 gives 0.04, which is
     * shown and stored as 0.1. The starting position is initial / 2.0, so a stored 1.5 starts at
     * 0.75, and the first label applies the same 0.1 floor.
     */
    @Environment(EnvType.CLIENT)
    static class StrengthSlider extends class_357 {
        StrengthSlider(int x, int y, int width, float initial) {
            super(x, y, width, 16, class_2561.method_43470(String.format("%.1f", Math.max(0.1f, initial))),
                    initial / 2.0);
        }

        @Override protected void method_25346() {
            float calc = (float)(field_22753 * 2.0);
            if (calc < 0.1f) calc = 0.1f;
            this.method_25355(class_2561.method_43470(String.format("%.1f", calc)));
        }

        /**
         * Repeats the label's ×2 scaling and 0.1 floor, so the stored strength always equals the
         * value displayed.
         */
        @Override protected void method_25344() {
            float calc = (float)(field_22753 * 2.0);
            if (calc < 0.1f) calc = 0.1f;
            FishingConfig.cameraSwingStrength = calc;
        }
    }
}
