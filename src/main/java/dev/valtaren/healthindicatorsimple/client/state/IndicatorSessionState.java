package dev.valtaren.healthindicatorsimple.client.state;

import dev.valtaren.healthindicatorsimple.client.config.HealthIndicatorConfig;

/**
 * The live switches that rendering reads. ConfigPersistence sets them from the config on every load,
 * save and in-memory edit, so a key press or a saved screen shows on the next frame.
 */
public final class IndicatorSessionState {
    public static boolean modEnabled = true;
    public static final Feature health = new Feature(true);
    /**
     * Defaults until the first apply: health on, armor off.
     */
    public static final Feature armor = new Feature(false);
    public static boolean hideNametags = false;

    private IndicatorSessionState() {
    }

    public static void apply(HealthIndicatorConfig config) {
        // Only these four values are mirrored. Everything else is read from the config directly.
        modEnabled = config.enabled;
        health.enabled = config.display.enabled;
        armor.enabled = config.armor.enabled;
        hideNametags = config.display.hideNametags;
    }

    /** One indicator's on/off switch. */
    public static final class Feature {
        public boolean enabled;

        private Feature(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
