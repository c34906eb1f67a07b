// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: a widget on a screen, the part that
// buttons and sliders share.
package net.minecraft;

public abstract class class_339 {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    private class_2561 message;
    /** Active: an inactive widget takes no click. */
    public boolean field_22763 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    boolean isHit(double mouseX, double mouseY) {
        // No visibility check here; the game also requires the widget to be visible.
        return field_22763 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    abstract void onClick(double mouseX);

    void onDrag(double mouseX) {
    }

    void render(class_332 ctx) {
        String kind = this instanceof class_357 ? "slider" : "button";
        ctx.print(String.format("%s (%d,%d) %dx%d \"%s\"%s", kind, x, y, width, height, message.getString(),
                field_22763 ? "" : " inactive"));
    }
}
