// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: a mouse click at x, y.
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799, int button) {
    public int method_74245() {
        return button;
    }
}
