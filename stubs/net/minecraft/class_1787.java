// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: the fishing rod item.
package net.minecraft;

public class class_1787 extends class_1792 {
}
