package dev.valtaren.healthindicatorsimple.client.config;

public final class HealthIndicatorConfig {
    public Boolean enabled = Boolean.TRUE;
    public DisplaySettings display = DisplaySettings.createDefault();
    public FilterSettings filters = FilterSettings.createDefault();
    public EffectSettings effects = EffectSettings.createDefault();
    public ArmorSettings armor = ArmorSettings.createDefault();
    /** One-time migration flag: the heart cap is turned on once, then left to the user. */
    public Boolean migratedCapVisibleHeartsDefault;

    public static HealthIndicatorConfig createDefault() {
        return new HealthIndicatorConfig();
    }
}
