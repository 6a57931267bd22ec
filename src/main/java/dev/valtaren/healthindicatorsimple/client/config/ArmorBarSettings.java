/*
 * Armor bar options held as mutable public fields with defaults; createDefault returns a new
 * instance, and colours are 24-bit RGB ints.
 */
package dev.valtaren.healthindicatorsimple.client.config;

public final class ArmorBarSettings {
    public boolean showWhenEmpty = true;
    public boolean showLabel = true;
    public boolean segmented = true;

    public int lowArmorColor = 0x555555;
    public int highArmorColor = 0xCCCCCC;

    public static ArmorBarSettings createDefault() {
        return new ArmorBarSettings();
    }
}
