// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: the render tick counter.
package net.minecraft;

public interface class_9779 {
}
