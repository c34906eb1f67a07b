// Stand-in for Fabric Loader, written from this mod's calls: the "client" entrypoint.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
