/*
 * Effect tint toggles and the shared effect colors, which are kept as 24-bit RGB. Also holds two
 * legacy Boolean fields that ConfigPersistence moves to their new homes and sets to null on load.
 */
package dev.valtaren.healthindicatorsimple.client.config;

public final class EffectSettings {
    public boolean poisonTint = true;
    public boolean witherTint = true;
    public boolean regenerationBounce = true;
    public boolean hardcoreHearts = true;
    public boolean freezingTint = true;

    public int poisonColor = 0x4E9331;
    public int witherColor = 0x2B2B2B;
    public int frozenColor = 0x74C2E8;
    public int absorptionColor = 0xFFCC00;

    public Boolean regenerationVibrate;
    public Boolean separateAbsorption;

    public static EffectSettings createDefault() {
        return new EffectSettings();
    }
}
