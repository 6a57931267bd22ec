package dev.valtaren.healthindicatorsimple.client.render;

/** Armor icon choices based on Minecraft's per-icon armor point thresholds. */
public enum ArmorSprite {
    EMPTY("armor_empty"),
    HALF("armor_half"),
    FULL("armor_full");

    private final String spriteName;

    ArmorSprite(String spriteName) {
        this.spriteName = spriteName;
    }

    public String spriteName() {
        return spriteName;
    }

    /** Each armor icon covers two armor points, matching vanilla armor HUD behavior. */
    public static ArmorSprite forSlot(int slotIndex, int armorValue) {
        // Slot 0 covers points 1-2: armor 1 gives HALF, armor 2 or more gives FULL, armor 0 gives
        // EMPTY.
        int halfThreshold = slotIndex * 2 + 1;
        if (halfThreshold < armorValue) {
            return FULL;
        }
        if (halfThreshold == armorValue) {
            return HALF;
        }
        return EMPTY;
    }
}
