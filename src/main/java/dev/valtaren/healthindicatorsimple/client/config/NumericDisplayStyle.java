package dev.valtaren.healthindicatorsimple.client.config;

/**
 * Display style for numeric mode.
 */
public enum NumericDisplayStyle {
    /** Show values with icons. */
    ICONS,
    /** Show values as fraction (current/max). */
    FRACTION
}
