// Stand-in for Fabric Loader, written from this mod's calls: marks a class as one side's only.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
