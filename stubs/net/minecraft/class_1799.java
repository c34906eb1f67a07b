// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: an item stack.
package net.minecraft;

public class class_1799 {
    /** The empty stack holds no item. */
    public static final class_1799 EMPTY = new class_1799(null);

    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1792 method_7909() {
        // EMPTY gives null here, unlike the game, where an empty stack's item is air.
        return item;
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }
}
