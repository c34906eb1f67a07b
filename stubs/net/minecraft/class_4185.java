// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: a button, which runs its action on a
// click. method_46430 gives an unplaced button, method_46434 places it and method_46431 returns it.
package net.minecraft;

import java.util.function.Consumer;

public class class_4185 extends class_339 {
    private final Consumer<class_4185> onPress;

    private class_4185(class_2561 message, Consumer<class_4185> onPress) {
        // An unplaced button is 0 by 0 here; the game's builder defaults to 150 by 20.
        super(0, 0, 0, 0, message);
        this.onPress = onPress;
    }

    public static class_4185 method_46430(class_2561 message, Consumer<class_4185> onPress) {
        return new class_4185(message, onPress);
    }

    public class_4185 method_46434(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public class_4185 method_46431() {
        return this;
    }

    @Override
    void onClick(double mouseX) {
        onPress.accept(this);
    }
}
