/*
 * Top-level armor options: disabled by default, icon mode, white text, and one nested settings
 * group for each indicator type.
 */
package dev.valtaren.healthindicatorsimple.client.config;

public final class ArmorSettings {
    public boolean enabled = false;
    public ArmorIndicatorType indicatorType = ArmorIndicatorType.ICONS;
    /**
     * This is null by default; each nested group carries its own showWhenEmpty flag.
     */
    @Deprecated
    public Boolean showWhenEmpty;
    public int textColor = 0xFFFFFF;

    public ArmorIconsSettings icons = ArmorIconsSettings.createDefault();
    public ArmorBarSettings bar = ArmorBarSettings.createDefault();
    public ArmorNumericSettings numeric = ArmorNumericSettings.createDefault();

    public static ArmorSettings createDefault() {
        return new ArmorSettings();
    }
}
