// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: the client world, only as far as the
// water surface that a bobber lands on.
package net.minecraft;

public class class_638 {
    public final double waterY;

    public class_638(double waterY) {
        this.waterY = waterY;
    }
}
