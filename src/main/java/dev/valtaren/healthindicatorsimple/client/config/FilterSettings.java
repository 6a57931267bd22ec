package dev.valtaren.healthindicatorsimple.client.config;

import java.util.ArrayList;
import java.util.List;

public final class FilterSettings {
    /**
     * Null in a freshly parsed file that predates categories; on load it is built from the legacy
     * flags below.
     */
    public EntityCategoryFilters health;
    public EntityCategoryFilters armor;
    public EntityCategoryFilters effects;

    public DisplayConditionFilters healthDisplay;
    public DisplayConditionFilters armorDisplay;
    public DisplayConditionFilters effectsDisplay;

    /** Legacy field, migrated to health.showSelf. */
    public boolean showSelf = false;
    /** Legacy field, migrated to health.showPlayers. */
    public boolean showPlayers = true;
    /** Legacy field, migrated to health.showHostile. */
    public boolean showHostile = true;
    /** Legacy field, migrated to health.showPassive. */
    public boolean showPassive = true;
    /** Legacy field, migrated to the health category flags. */
    public Boolean showMobs;
    /** Legacy field, migrated to healthDisplay.onlyWhenDamaged. */
    public boolean onlyWhenDamaged = false;
    /** Legacy field, migrated to healthDisplay.onlyWhenLookingAt. */
    public boolean onlyWhenLookingAt = false;
    /** Legacy field, migrated to healthDisplay.onlyWhenAttacked. */
    public boolean onlyWhenAttacked = false;
    /** Legacy field, migrated to healthDisplay.onlyWhenRecentlyDamaged. */
    public boolean onlyWhenRecentlyDamaged = false;

    /**
     * Raised to at least 1 on load, with no upper bound.
     */
    public float maxDistance = 32.0F;
    /** Grace period in ticks for the looking-at condition. */
    public int lookingAtGraceTicks = 5;
    /** How long, in ticks, combat is remembered. */
    public int combatMemoryTicks = 100;
    /**
     * A null list from the file is replaced with this same default on load, while an empty list is
     * kept as empty.
     */
    public List<String> entityBlacklist = new ArrayList<>(List.of("minecraft:armor_stand"));
    /** Player names that should never show the indicator. */
    public List<String> playerBlacklist = new ArrayList<>();

    public static FilterSettings createDefault() {
        FilterSettings filters = new FilterSettings();
        filters.health = EntityCategoryFilters.createHealthDefaults();
        filters.armor = EntityCategoryFilters.createArmorDefaults();
        filters.effects = EntityCategoryFilters.createEffectsDefaults();
        filters.healthDisplay = DisplayConditionFilters.createDefault();
        filters.armorDisplay = DisplayConditionFilters.createDefault();
        filters.effectsDisplay = DisplayConditionFilters.createDefault();
        return filters;
    }
}
