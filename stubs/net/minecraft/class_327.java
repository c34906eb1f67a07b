// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: the text renderer: 9 pixels high and 6
// pixels a character, § colour codes not counted.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        String plain = text.replaceAll("§.", "");
        // Every character counts 6 pixels here, whereas the game's widths vary by glyph.
        return plain.codePointCount(0, plain.length()) * 6;
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }
}
