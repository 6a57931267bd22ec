/*
 * Numeric armor options: whether to show the maximum armor (off by default) and whether to show
 * when empty (on).
 */
package dev.valtaren.healthindicatorsimple.client.config;

public final class ArmorNumericSettings {
    public boolean showMaxArmor = false;
    public boolean showWhenEmpty = true;

    public static ArmorNumericSettings createDefault() {
        return new ArmorNumericSettings();
    }
}
