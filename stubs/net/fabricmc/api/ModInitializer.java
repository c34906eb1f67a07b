// Stand-in for Fabric Loader, written from this mod's calls: the "main" entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
