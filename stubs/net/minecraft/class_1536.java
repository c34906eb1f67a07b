// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: the fishing bobber.
package net.minecraft;

public class class_1536 {
    private double y;

    public class_1536(double y) {
        this.y = y;
    }

    /**
     * The height changes only through sink here; the game's bobber moves every tick.
     */
    public double method_23318() {
        return y;
    }

    /** The bobber sinks by the given height at once, as on a bite or a wave. */
    public void sink(double height) {
        y -= height;
    }
}
