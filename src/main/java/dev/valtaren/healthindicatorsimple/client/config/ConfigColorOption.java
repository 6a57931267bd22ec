/*
 * Lists six colour options a configuration can target: icon text and background, plus four effect
 * colours.
 */
package dev.valtaren.healthindicatorsimple.client.config;

public enum ConfigColorOption {
    ICONS_TEXT,
    ICONS_BACKGROUND,
    EFFECT_POISON,
    EFFECT_WITHER,
    EFFECT_FROZEN,
    EFFECT_ABSORPTION
}
