package com.pritadex;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PritaDex implements ModInitializer {

    /**
     * Also the logger name; the client classes log through this shared LOGGER.
     */
    public static final String MOD_ID = "pritadex";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("[AutoŁowienie] Mod załadowany!");
    }
}
