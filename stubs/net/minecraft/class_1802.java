// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: the items.
package net.minecraft;

public class class_1802 {
    /** The fishing rod. */
    public static final class_1792 field_8378 = new class_1787();
}
