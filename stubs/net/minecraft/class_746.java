// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: the player.
package net.minecraft;

public class class_746 {
    /** The fishing bobber, or null. */
    public class_1536 field_7513;
    private float yaw;
    private float pitch;
    private final class_1661 inventory = new class_1661();

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    /**
     * Stores any value; the game's setter keeps the old yaw when given a non-finite one.
     */
    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    /** The main hand holds the selected hotbar slot's stack. */
    public class_1799 method_6047() {
        return inventory.method_5438(inventory.getSelected());
    }
}
