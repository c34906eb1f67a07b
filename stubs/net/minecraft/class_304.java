// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: a key binding. It counts the presses of
// its key, and method_1436 takes one at a time.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** The bindings registered with the game; a key press reaches these. */
    public static final List<class_304> REGISTERED = new ArrayList<>();

    public final class_11900 category;
    private final int key;
    private int timesPressed;

    /**
     * Name and type are ignored and the binding is not added to REGISTERED, whereas the game's
     * constructor registers each binding itself.
     */
    public class_304(String name, class_3675.class_307 type, int key, class_11900 category) {
        this.key = key;
        this.category = category;
    }

    public static void press(int key) {
        for (class_304 binding : REGISTERED) {
            if (binding.key == key) binding.timesPressed++;
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** The bound key's name: a letter or digit key's code is its character. */
    public class_2561 method_16007() {
        return class_2561.method_43470(String.valueOf((char) key));
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
