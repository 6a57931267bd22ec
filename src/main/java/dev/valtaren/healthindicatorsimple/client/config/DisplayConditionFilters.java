/*
 * Four display-condition switches, all off by default; ConfigPersistence creates missing instances
 * through createDefault and fills them from legacy flags.
 */
package dev.valtaren.healthindicatorsimple.client.config;

/** Per-indicator display conditions (damage-only, etc.). */
public final class DisplayConditionFilters {
    public boolean onlyWhenDamaged = false;
    public boolean onlyWhenLookingAt = false;
    public boolean onlyWhenAttacked = false;
    public boolean onlyWhenRecentlyDamaged = false;

    public static DisplayConditionFilters createDefault() {
        return new DisplayConditionFilters();
    }
}
