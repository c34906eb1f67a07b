// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: an item.
package net.minecraft;

public class class_1792 {
}
