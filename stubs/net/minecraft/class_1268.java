// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: the hands; only the main hand is stood in for.
package net.minecraft;

public enum class_1268 { field_5808 }
