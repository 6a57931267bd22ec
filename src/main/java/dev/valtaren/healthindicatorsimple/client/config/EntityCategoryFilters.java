/*
 * Four category switches with players, hostile and passive on and self off by default. All three
 * factory methods return a new instance, so the feature filters never share one object.
 */
package dev.valtaren.healthindicatorsimple.client.config;

/** Category visibility toggles for a single feature (health, armor, or effects). */
public final class EntityCategoryFilters {
    public boolean showPlayers = true;
    public boolean showSelf = false;
    public boolean showHostile = true;
    public boolean showPassive = true;

    public static EntityCategoryFilters createHealthDefaults() {
        return new EntityCategoryFilters();
    }

    public static EntityCategoryFilters createArmorDefaults() {
        return createHealthDefaults();
    }

    public static EntityCategoryFilters createEffectsDefaults() {
        return createHealthDefaults();
    }
}
