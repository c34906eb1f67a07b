// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: a screen. A left click goes to the active
// widget under it, and the drags and the release that follow to that widget.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();
    private class_339 pressed;

    /** The title is not shown by this stand-in. */
    protected class_437(class_2561 title) {
    }

    /** Called by method_1507: the screen gets the client and the window's size, then builds its widgets. */
    void open(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.field_1772;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        for (class_339 widget : children) widget.render(ctx);
    }

    /** Darkens the world behind the screen. */
    public void method_52752(class_332 ctx) {
        // The game draws a dark gradient here rather than this flat half-black fill.
        ctx.method_25294(0, 0, field_22789, field_22790, 0x80000000);
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        if (click.method_74245() != 0) return false;
        for (class_339 widget : children) {
            if (widget.isHit(click.comp_4798(), click.comp_4799())) {
                pressed = widget;
                widget.onClick(click.comp_4798());
                return true;
            }
        }
        return false;
    }

    public boolean method_25403(class_11909 click, double dragX, double dragY) {
        if (pressed == null) return false;
        pressed.onDrag(click.comp_4798());
        return true;
    }

    public boolean method_25406(class_11909 click) {
        boolean had = pressed != null;
        // Only forgets the pressed widget; the game also tells that widget of the release.
        pressed = null;
        return had;
    }

    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Always false here; the game passes a scroll to the child under the mouse.
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }
}
