package dev.valtaren.healthindicatorsimple.client.config;

/**
 * Position of the overflow label when hearts are capped.
 */
public enum OverflowLabelPosition {
    /** Display label above the hearts. */
    ABOVE,
    /** Display label on the left side of the hearts. */
    LEFT,
    /** Display label on the right side of the hearts. */
    RIGHT
}
