/*
 * Health bar appearance: size, scale, label, segments, background, and a low and high HP colour
 * pair, with colours as 24-bit RGB and opacities as separate floats.
 */
package dev.valtaren.healthindicatorsimple.client.config;

public final class BarSettings {
    public float scale = 1.0f;
    public float width = 56.0f;
    public float height = 5.0f;
    public boolean showLabel = true;
    public boolean segmented = true;
    public boolean showBackground = true;

    public int frameColor = 0x000000;
    public float backgroundOpacity = 0.75f;
    public int segmentColor = 0x000000;
    /**
     * 96f / 255f is about 0.376, the fraction for 96 on a 0–255 alpha scale.
     */
    public float segmentOpacity = 96f / 255f;

    public int lowHpColor = 0xFF0000;
    public int highHpColor = 0x55FF55;

    /**
     * These deprecated boxed fields default to null and stay null unless a loaded config sets
     * them.
     */
    @Deprecated
    public Integer poisonColor;
    @Deprecated
    public Integer witherColor;
    @Deprecated
    public Integer frozenColor;
    @Deprecated
    public Integer absorptionColor;

    @Deprecated
    public Boolean criticalGlow;
    @Deprecated
    public Float criticalThreshold;
    @Deprecated
    public Float criticalGlowPadding;
    @Deprecated
    public Float criticalGlowBlinkSpeed;

    public static BarSettings createDefault() {
        return new BarSettings();
    }
}
