package dev.valtaren.healthindicatorsimple.client.config;

/**
 * Type of indicator to display above entities.
 */
public enum IndicatorType {
    /** Display hearts showing health points. */
    HEARTS,
    /** Display a health bar showing health points. */
    BAR,
    /** Display numeric text showing HP values. */
    NUMERIC
}
