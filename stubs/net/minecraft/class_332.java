// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: the draw context. It prints each fill
// and each text at screen coordinates, after its matrix stack, with its colour.
package net.minecraft;

import java.io.PrintStream;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private final PrintStream out;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public class_332(PrintStream out) {
        this.out = out;
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        print(String.format("fill %s-%s #%08X", at(x1, y1), at(x2, y2), color));
    }

    public void method_51433(class_327 tr, String text, int x, int y, int color, boolean shadow) {
        // The shadow flag is ignored here; the game draws a shadow when it is true.
        print(String.format("text %s #%08X \"%s\"", at(x, y), color, text));
    }

    public void method_51439(class_327 tr, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(tr, text.getString(), x, y, color, shadow);
    }

    /** Text centred on x. */
    public void method_25300(class_327 tr, String text, int x, int y, int color) {
        method_51433(tr, text, x - tr.method_1727(text) / 2, y, color, true);
    }

    void print(String line) {
        out.println(line);
    }

    private String at(int x, int y) {
        Vector2f p = matrices.transformPosition(x, y, new Vector2f());
        return "(" + Math.round(p.x) + "," + Math.round(p.y) + ")";
    }
}
