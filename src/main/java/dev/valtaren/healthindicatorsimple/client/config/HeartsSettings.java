package dev.valtaren.healthindicatorsimple.client.config;

import com.google.gson.annotations.SerializedName;

/**
 * Configuration settings for the heart renderer.
 * Controls heart size, spacing, absorption, and visibility options.
 */
public final class HeartsSettings {
    /** Scale multiplier for heart size. Default: 1.0 (no scaling). */
    public float scale = 1.0f;
    /** Spacing between hearts. Default: 8.0. */
    public float spacing = 8.0f;
    /** Show absorption hearts. Default: true (enabled). */
    public boolean showAbsorption = true;
    /** Keep absorption hearts separated after normal hearts. Default: true. */
    public boolean separateAbsorption = true;
    /** Show empty hearts when entity is not at full health. Default: true (enabled). */
    public Boolean showEmptyHearts = Boolean.TRUE;
    /** Cap the number of visible hearts. Default: true. */
    public boolean capVisibleHearts = true;
    /** Maximum visible hearts when capping is enabled. Default: 40. */
    public int maxVisibleHearts = 40;
    /** Show a numeric label for hidden hearts when capped. Default: true (enabled). */
    @SerializedName(value = "showOverflowLabel", alternate = "showHiddenRowsLabel")
    public Boolean showOverflowLabel = Boolean.TRUE;
    /** Position of the overflow label. Default: LEFT (on the left side of the hearts). */
    @SerializedName(value = "overflowLabelPosition", alternate = "hiddenRowsLabelPosition")
    public OverflowLabelPosition overflowLabelPosition = OverflowLabelPosition.LEFT;
    /** Scale multiplier for overflow label. Default: 0.8. */
    @SerializedName(value = "overflowLabelScale", alternate = "hiddenRowsLabelScale")
    public float overflowLabelScale = 0.8f;
    /** Show background behind hearts. Default: false (disabled). */
    public boolean showBackground = false;
    /** Background color. Default: 0 (black). */
    public int backgroundColor = 0;
    /** Background opacity (0.0 to 1.0). Default: 0.25. */
    public float backgroundOpacity = 0.25f;
    /** Text color. Default: 0xFFFFFF (white). */
    public int textColor = 0xFFFFFF;

    /**
     * Returns a new instance carrying the field initialisers above. Callers may mutate it without
     * affecting other defaults.
     */
    public static HeartsSettings createDefault() {
        return new HeartsSettings();
    }
}
