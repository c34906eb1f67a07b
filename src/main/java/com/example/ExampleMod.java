/*
 * Fabric mod entrypoint whose empty onInitialize does nothing when the mod loads.
 */
package com.example;

import net.fabricmc.api.ModInitializer;

@Deprecated
public class ExampleMod implements ModInitializer {
    @Override
    public void onInitialize() {}
}
