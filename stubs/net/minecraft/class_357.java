// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: a slider. A click or a drag sets its value
// from the mouse's x across its width, kept within 0..1, then applies it and updates its message.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    @Override
    void onClick(double mouseX) {
        // The game leaves 4 pixels at each end, dividing by width minus 8.
        field_22753 = Math.max(0, Math.min(1, (mouseX - x) / width));
        method_25344();
        method_25346();
    }

    @Override
    void onDrag(double mouseX) {
        onClick(mouseX);
    }

    protected abstract void method_25346();

    protected abstract void method_25344();
}
