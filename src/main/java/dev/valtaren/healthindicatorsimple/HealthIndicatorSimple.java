/*
 * Holds the mod id constant used elsewhere, for example by the client logger, and cannot be
 * instantiated.
 */
package dev.valtaren.healthindicatorsimple;

public final class HealthIndicatorSimple {
    public static final String MOD_ID = "health_indicator_simple";

    private HealthIndicatorSimple() {
    }
}
