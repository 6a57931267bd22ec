/*
 * Acts as the client entry point: init loads the saved configuration, registers keybinds,
 * bootstraps render types, and then logs one info line.
 */
package dev.valtaren.healthindicatorsimple.client;

import dev.valtaren.healthindicatorsimple.HealthIndicatorSimple;
import dev.valtaren.healthindicatorsimple.client.config.ConfigPersistence;
import dev.valtaren.healthindicatorsimple.client.keybind.HealthIndicatorKeybinds;
import dev.valtaren.healthindicatorsimple.client.render.IndicatorRenderTypes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class HealthIndicatorSimpleClient {
    /**
     * The logger is named after MOD_ID, so its output is tagged with the mod id.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(HealthIndicatorSimple.MOD_ID);

    private HealthIndicatorSimpleClient() {
    }

    /**
     * Call this once, because it keeps no flag: a second call reruns every step, including keybind
     * registration.
     */
    public static void init() {
        ConfigPersistence.load();
        HealthIndicatorKeybinds.register();
        IndicatorRenderTypes.bootstrap();
        LOGGER.info("Health Indicator Simple client initialized");
    }
}
