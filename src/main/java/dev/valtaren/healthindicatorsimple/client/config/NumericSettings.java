package dev.valtaren.healthindicatorsimple.client.config;

/**
 * Configuration settings for numeric HP mode.
 * Controls how HP values are displayed as text.
 */
public final class NumericSettings {
    /** Display style for numeric mode. Default: ICONS. */
    public NumericDisplayStyle displayStyle = NumericDisplayStyle.ICONS;
    /** Show float values instead of integers. Default: false. */
    public boolean showFloatValues = false;
    /** Show maximum HP. Default: true. */
    public boolean showMaxHp = true;
    /** Show background behind numeric text. Default: true (enabled). */
    public boolean showBackground = true;
    /** Scale multiplier for numeric text size. Default: 1.2. */
    public float scale = 1.2f;
    /** Background scale. Default: 1.0. */
    public float backgroundScale = 1.0f;
    /** Background color. Default: 0 (black). */
    public int backgroundColor = 0;
    /** Background opacity (0.0 to 1.0). Default: 0.25. */
    public float backgroundOpacity = 0.25f;
    
    /**
     * Boxed types default to null, so an absent JSON key stays null instead of becoming 0, which
     * is a valid colour (black). These fields take no part in the screen built here.
     */
    @Deprecated
    public Integer poisonColor = null;
    @Deprecated
    public Integer witherColor = null;
    @Deprecated
    public Integer frozenColor = null;
    @Deprecated
    public Integer absorptionColor = null;

    /**
     * Returns a new instance with the field initialisers as defaults. Each caller gets its own
     * copy to mutate.
     */
    public static NumericSettings createDefault() {
        return new NumericSettings();
    }
}
