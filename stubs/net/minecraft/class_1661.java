// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: the player's inventory.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] stacks = new class_1799[36];
    private int selected;

    public class_1661() {
        Arrays.fill(stacks, class_1799.EMPTY);
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    /** Selects a hotbar slot. */
    public void method_61496(int slot) {
        // Any slot is accepted here, unlike the game, which throws for one outside the hotbar.
        selected = slot;
    }

    public int getSelected() {
        return selected;
    }

    public void setStack(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }
}
