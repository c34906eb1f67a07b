// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: a text. A translatable text finds its key
// in the loaded language files and puts its arguments in for %s; a missing key shows as the key.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

public class class_2561 {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;
    private final Object[] args;
    private final String literal;

    private class_2561(String key, Object[] args, String literal) {
        this.key = key;
        this.args = args;
        this.literal = literal;
    }

    /** Reads each assets/<namespace>/lang/en_us.json on the classpath, as the game does at start. */
    public static void loadLanguage(String namespace) throws IOException {
        String path = "assets/" + namespace + "/lang/en_us.json";
        for (URL url : Collections.list(class_2561.class.getClassLoader().getResources(path))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                        .forEach(e -> LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
            }
        }
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0], null);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args, null);
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(null, null, text);
    }

    public String getString() {
        if (literal != null) return literal;
        String text = LANGUAGE.getOrDefault(key, key);
        for (Object arg : args) {
            // Only plain %s is filled here, in order, one argument each; the game also fills
            // positional forms such as %1$s and turns %% into %, which both stay as written here.
            text = text.replaceFirst("%s", Matcher.quoteReplacement(String.valueOf(arg)));
        }
        return text;
    }
}
