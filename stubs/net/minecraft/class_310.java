// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: the client.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_636 field_1761;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    /** The window's size in GUI pixels, which a screen gets when it opens. */
    public final int guiWidth;
    public final int guiHeight;

    public class_310(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        // A null screen simply clears here; the game shows the title screen instead when no world
        // is loaded.
        if (screen != null) screen.open(this, guiWidth, guiHeight);
    }
}
