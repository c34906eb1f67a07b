// Stand-in for Fabric Loader, written from this mod's calls: the game directory is the working
// directory, and its config/ folder is the config directory.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        // The folder is not created here, unlike Fabric Loader, which creates it when it is
        // missing.
        return Path.of("").toAbsolutePath().resolve("config");
    }
}
