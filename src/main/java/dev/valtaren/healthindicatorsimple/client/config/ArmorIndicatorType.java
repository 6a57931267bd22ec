/*
 * Lists the three armor display modes, matching the icons, bar and numeric groups in
 * ArmorSettings.
 */
package dev.valtaren.healthindicatorsimple.client.config;

public enum ArmorIndicatorType {
    ICONS,
    BAR,
    NUMERIC
}
