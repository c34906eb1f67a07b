// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: input, with its kinds of key.
package net.minecraft;

public class class_3675 {
    public enum class_307 { field_1668 }
}
