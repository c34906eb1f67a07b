// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: the game options.
package net.minecraft;

public class class_315 {
    /** HUD hidden (F1). */
    public boolean field_1842;
}
