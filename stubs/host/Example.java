// Example host: does the part of Minecraft and Fabric Loader that this mod needs, and no more. It
// calls the entrypoints that fabric.mod.json names, makes a client with a player at water, and runs
// commands from standard input, one a line, printing one status line after each.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_11909;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9779;

public final class Example {
    /** The height of the water's surface, where a cast bobber lands. */
    public static final double WATER_Y = 62.9;

    private static double mouseX;
    private static double mouseY;

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, StandardCharsets.UTF_8));
        boot();
        newGame();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                run(line.trim());
            } catch (RuntimeException e) {
                System.out.println("unknown command: " + line.trim());
            }
            System.out.println(status());
        }
    }

    /** As the loader does: each mod's language, then every "main" entrypoint, then every "client" one. */
    public static void boot() throws Exception {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(Example.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        for (JsonObject mod : mods) class_2561.loadLanguage(mod.get("id").getAsString());
        for (JsonObject mod : mods) for (Object e : entrypoints(mod, "main")) ((ModInitializer) e).onInitialize();
        for (JsonObject mod : mods) for (Object e : entrypoints(mod, "client")) ((ClientModInitializer) e).onInitializeClient();
    }

    private static List<Object> entrypoints(JsonObject mod, String kind) throws ReflectiveOperationException {
        List<Object> created = new ArrayList<>();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        if (entrypoints != null && entrypoints.has(kind)) {
            for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                // Each entry is taken as a class name and built with its no-argument constructor;
                // Fabric Loader also accepts entries given as objects with an adapter and field or
                // method references, which fail here.
                created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            }
        }
        return created;
    }

    /** A 960x540 client: a player at water, on empty hotbar slot 0, with a fishing rod in slot 3. */
    public static class_310 newGame() {
        class_310 client = new class_310(960, 540);
        client.field_1687 = new class_638(WATER_Y);
        client.field_1724 = new class_746();
        client.field_1724.method_31548().setStack(3, new class_1799(class_1802.field_8378));
        client.field_1761 = new class_636(client.field_1687);
        return client;
    }

    public static void run(String line) throws InterruptedException {
        class_310 client = class_310.method_1551();
        class_437 screen = client.field_1755;
        String[] a = line.split("\\s+");
        switch (a[0]) {
            // As in the game, a key reaches the key bindings only while no screen is open. A letter
            // key's GLFW code is its capital letter.
            case "key" -> {
                if (screen == null) class_304.press(a[1].toUpperCase(Locale.ROOT).charAt(0));
            }
            case "tick" -> {
                for (int i = Integer.parseInt(a[1]); i > 0; i--) {
                    // A tick sleeps 50 ms, the game's 20 ticks a second, and then only fires the
                    // end-of-tick event.
                    Thread.sleep(50);
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                }
            }
            case "dip" -> {
                if (client.field_1724.field_7513 != null) client.field_1724.field_7513.sink(Double.parseDouble(a[1]));
            }
            case "slot" -> client.field_1724.method_31548().method_61496(Integer.parseInt(a[1]));
            case "f1" -> client.field_1690.field_1842 = !client.field_1690.field_1842;
            case "click", "drag", "release" -> {
                double x = Double.parseDouble(a[1]);
                double y = Double.parseDouble(a[2]);
                // Every mouse event uses button 0, and a drag's deltas come from the last position
                // any mouse command set, even one sent with no screen open.
                class_11909 click = new class_11909(x, y, 0);
                if (screen != null) switch (a[0]) {
                    case "click" -> screen.method_25402(click, false);
                    case "drag" -> screen.method_25403(click, x - mouseX, y - mouseY);
                    default -> screen.method_25406(click);
                }
                mouseX = x;
                mouseY = y;
            }
            case "scroll" -> {
                double amount = Double.parseDouble(a[1]);
                if (screen != null) screen.method_25401(mouseX, mouseY, 0, amount);
            }
            // Escape closes the screen, as the game does.
            case "esc" -> {
                if (screen != null) screen.method_25419();
            }
            case "render" -> {
                class_332 ctx = new class_332(System.out);
                HudRenderCallback.EVENT.invoker().onHudRender(ctx, new class_9779() { });
                if (screen != null) screen.method_25394(ctx, (int) mouseX, (int) mouseY, 0);
            }
            default -> throw new IllegalArgumentException(line);
        }
    }

    /** Yaw, pitch, selected slot, the bobber's height and the open screen. */
    public static String status() {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        return String.format(Locale.ROOT, "yaw %.2f pitch %.2f slot %d bobber %s screen %s",
                player.method_36454(), player.method_36455(), player.method_31548().getSelected(),
                player.field_7513 == null ? "none" : String.format(Locale.ROOT, "%.2f", player.field_7513.method_23318()),
                client.field_1755 == null ? "none" : client.field_1755.getClass().getSimpleName());
    }
}
