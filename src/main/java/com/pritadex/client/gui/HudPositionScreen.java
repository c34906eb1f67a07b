/*
 * Lets the player move and resize the HUD overlay with the mouse. A left press inside the box
 * given by HudRenderer.getLastBounds, scaled by hudScale, starts a drag. Motion then writes hudX
 * and hudY until a left release ends it. Vertical scroll changes hudScale within 0.5 to 3.0. Each
 * frame draws the instructions and then the HUD itself through HudRenderer.render, and closing
 * saves the config and reopens the parent screen.
 */
package com.pritadex.client.gui;

import com.pritadex.client.PritaDexMod;
import com.pritadex.client.FishingConfig;
import com.pritadex.client.HudRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class HudPositionScreen extends class_437 {

    private final class_437 parent;

    /**
     * The offset is the cursor's position inside the HUD at press time. Keeping it means the
     * grabbed point stays under the cursor instead of the HUD's corner jumping to it.
     */
    private boolean dragging = false;
    private int dragOffsetX = 0;
    private int dragOffsetY = 0;

    public HudPositionScreen(class_437 parent) {
        super(class_2561.method_43470("Pozycja MiniGui"));
        this.parent = parent;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        this.method_52752(ctx);

        int w = this.field_22789;
        int txtColor = 0xFFECEFF1;
        int subColor = 0xFFA0AAB2;

        ctx.method_25300(field_22793, class_2561.method_43471("gui.pritadex.drag_instructions").getString(), w / 2, 30, txtColor);
        ctx.method_25300(field_22793, class_2561.method_43471("gui.pritadex.scroll_instructions").getString(), w / 2, 45, subColor);
        ctx.method_25300(field_22793, class_2561.method_43471("gui.pritadex.hud_esc").getString(), w / 2, 65, 0xFFFFD54F);

        // Draws the HUD live, so moves and scale changes show immediately while this screen is
        // open.
        HudRenderer.render(ctx, this.field_22787, PritaDexMod.getBot());

        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(class_11909 event, boolean isInside) {
        // Only button 0 can start a drag. Other buttons, a press outside the box, and the case
        // where no bounds are recorded all fall through to super.
        if (event.method_74245() == 0) { // LEFT CLICK
            int[] bounds = HudRenderer.getLastBounds();
            if (bounds != null) {
                double mouseX = event.comp_4798();
                double mouseY = event.comp_4799();
                int hx = FishingConfig.hudX;
                int hy = FishingConfig.hudY;
                
                // The bounds size is multiplied by hudScale to get the on-screen hit box; for
                // example, 100×40 at scale 1.5 covers 150×60 px from (hudX, hudY).
                int hw = (int)(bounds[0] * FishingConfig.hudScale);
                int hh = (int)(bounds[1] * FishingConfig.hudScale);

                if (mouseX >= hx && mouseX <= hx + hw && mouseY >= hy && mouseY <= hy + hh) {
                    dragging = true;
                    dragOffsetX = (int)(mouseX - hx);
                    dragOffsetY = (int)(mouseY - hy);
                    return true;
                }
            }
        }
        return super.method_25402(event, isInside);
    }

    @Override
    public boolean method_25406(class_11909 event) {
        // Any left release ends dragging, whether or not the press started on the HUD.
        if (event.method_74245() == 0) {
            dragging = false;
        }
        return super.method_25406(event);
    }

    @Override
    public boolean method_25403(class_11909 event, double dragX, double dragY) {
        if (dragging) {
            // Subtracting the stored offset keeps the grab point fixed. A HUD grabbed 10 px in
            // from its left edge, with the cursor now at x = 210, gets hudX = 200.
            FishingConfig.hudX = (int)(event.comp_4798() - dragOffsetX);
            FishingConfig.hudY = (int)(event.comp_4799() - dragOffsetY);
            return true;
        }
        return super.method_25403(event, dragX, dragY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (scrollY != 0) {
            // Each unit of vertical scroll changes the scale by 0.1 before clamping. For example,
            // 2.95 scrolled up once gives 3.05, which is clamped to 3.0.
            FishingConfig.hudScale = (float)(FishingConfig.hudScale + scrollY * 0.1f);
            if (FishingConfig.hudScale < 0.5f) FishingConfig.hudScale = 0.5f;
            if (FishingConfig.hudScale > 3.0f) FishingConfig.hudScale = 3.0f;
            return true;
        }
        return super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public void method_25419() {
        FishingConfig.save();
        this.field_22787.method_1507(parent);
    }
}
