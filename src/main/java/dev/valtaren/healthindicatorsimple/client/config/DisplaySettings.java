package dev.valtaren.healthindicatorsimple.client.config;

public final class DisplaySettings {
    /** UI default size. */
    public static final float SIZE_UI_DEFAULT = 1.0F;

    /** World-space multiplier; legacy config files stored the size already multiplied by it (migrated on load). */
    public static final float SIZE_WORLD_SCALE = 0.025F;

    public boolean enabled = true;
    public IndicatorType indicatorType = IndicatorType.HEARTS;
    /** User-facing indicator size. 1.0 matches legacy default; >1 is larger, &lt;1 is smaller. */
    public float size = SIZE_UI_DEFAULT;
    public float offsetY = 0.0F;
    /** Vertical gap between indicator rows. */
    public float rowSpacing = 1.0F;
    public float offsetStep = 0.2F;
    public int textColor = 0xFFFFFF;
    public boolean hideNametags = false;

    public HeartsSettings hearts = HeartsSettings.createDefault();
    public BarSettings bar = BarSettings.createDefault();
    public NumericSettings numeric = NumericSettings.createDefault();

    /** Legacy field, migrated to {@link BarSettings#segmented}. */
    public Boolean barSegmented;
    /** Legacy field, migrated to {@link BarSettings#showLabel}. */
    public Boolean barShowLabel;

    public static DisplaySettings createDefault() {
        return new DisplaySettings();
    }

    /**
     * Indicator size converted to world units.
     */
    public float worldSize() {
        return size * SIZE_WORLD_SCALE;
    }
}
