// Stand-in for the game (Minecraft 1.21.9), written from this mod's calls: the interaction manager. Using a
// fishing rod casts a bobber onto the water when there is none, and reels it in when there is one.
package net.minecraft;

public class class_636 {
    private final class_638 world;

    public class_636(class_638 world) {
        this.world = world;
    }

    /**
     * Returns nothing here, unlike the game's method, which returns an action result.
     */
    public void method_2919(class_746 player, class_1268 hand) {
        if (!(player.method_6047().method_7909() instanceof class_1787)) return;
        if (player.field_7513 == null) {
            player.field_7513 = new class_1536(world.waterY);
            System.out.println("cast: the bobber lands on the water");
        } else {
            player.field_7513 = null;
            System.out.println("reel in");
        }
    }
}
