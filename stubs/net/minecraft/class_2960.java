// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: an identifier.
package net.minecraft;

/**
 * No path check here; the game's method throws on an invalid path.
 */
public record class_2960(String namespace, String path) {
    /** An identifier in the minecraft namespace. */
    public static class_2960 method_60656(String path) {
        return new class_2960("minecraft", path);
    }
}
