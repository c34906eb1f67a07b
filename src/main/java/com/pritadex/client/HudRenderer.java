package com.pritadex.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class HudRenderer {

    /**
     * Colours are ARGB. Alpha 0xCC (204 of 255) leaves the background partly transparent.
     */
    private static final int BG_COLOR     = 0xCC0D1B2A;
    private static final int BORDER_COLOR = 0xFF1E6B9E;
    private static final int TEXT_WHITE   = 0xFFFFFFFF;

    private static final int PAD_X = 6;
    private static final int PAD_Y = 5;

    // Cached panel size — updated every frame
    private static int lastWidth  = 0;
    /**
     * Both values are in unscaled units; multiply by hudScale to get the on-screen size. They
     * change only when render() runs.
     */
    private static int lastHeight = 0;

    public static int[] getLastBounds() {
        // A new array is returned on every call, so callers cannot alter the cached values.
        return new int[]{ lastWidth, lastHeight };
    }

    public static void render(class_332 ctx, class_310 client, FishingBot bot) {
        class_327 tr = client.field_1772;
        int lineH = tr.field_2000 + 2;

        // ── Strings ──────────────────────────────────────────────────────────
        String title  = "§b" + class_2561.method_43471("gui.pritadex.title").getString() + "  ";
        String status = FishingConfig.enabled
                ? "§a" + class_2561.method_43471("gui.pritadex.status_active").getString()
                : "§c" + class_2561.method_43471("gui.pritadex.status_stop").getString();
        String state  = FishingConfig.enabled
                ? "§7" + bot.getStateLabel()
                : class_2561.method_43469("gui.pritadex.hud_press",
                        PritaDexMod.toggleKey.method_16007().getString()).getString();
        String stats  = String.format("§e\uD83D\uDC1F %d   §7\u23F1 %s",
                FishingConfig.fishCaught, FishingConfig.getSessionTime());

        // ── Panel dimensions ─────────────────────────────────────────────────
        int panelW = Math.max(
                tr.method_1727(title) + tr.method_1727(status) + 12,
                Math.max(tr.method_1727(state), tr.method_1727(stats)) + 12
        ) + 4;
        // Three lines plus padding. If field_2000 is 9, lineH is 11 and the height is 5 × 2 + 11 ×
        // 3 + 2 = 45.
        int panelH = PAD_Y * 2 + lineH * 3 + 2;

        lastWidth  = panelW;
        lastHeight = panelH;

        // Matrix push (translate + scale)
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(FishingConfig.hudX, FishingConfig.hudY);
        // Scaling happens after the translate, so hudX and hudY stay in unscaled screen pixels and
        // the panel grows from that corner.
        ctx.method_51448().scale(FishingConfig.hudScale, FishingConfig.hudScale);

        int x = 0;
        int y = 0;

        // Fill background
        ctx.method_25294(x, y, x + panelW, y + panelH, BG_COLOR);

        // Draw border: top, bottom and left edges (1 pixel wide)
        ctx.method_25294(x, y, x + panelW, y + 1, BORDER_COLOR);
        ctx.method_25294(x, y + panelH - 1, x + panelW, y + panelH, BORDER_COLOR);
        // Only the top, bottom and left edges get a border; the right edge has none.
        ctx.method_25294(x, y, x + 1, y + panelH, BORDER_COLOR);

        // ── Draw text lines ───────────────────────────────────────────────────
        int tx = x + PAD_X;
        int ty = y + PAD_Y;

        // Line 1: Title + status
        ctx.method_51433(tr, title + status, tx, ty, TEXT_WHITE, true);
        // Line 1 gets 1 px of extra spacing below it, which the panel height allows for.
        ty += lineH + 1;

        // Line 2: Bot state
        ctx.method_51433(tr, state, tx, ty, TEXT_WHITE, true);
        ty += lineH;

        // Line 3: Stats
        ctx.method_51433(tr, stats, tx, ty, TEXT_WHITE, true);

        // Must pair with the pushMatrix above, or later HUD drawing inherits this translate and
        // scale.
        ctx.method_51448().popMatrix();
    }
}
