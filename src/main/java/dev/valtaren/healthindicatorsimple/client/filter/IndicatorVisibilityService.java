/*
 * Decides, per entity, whether the health, armor and effect indicators pass the config filters,
 * and keeps the tick stamps that the time-based filters need. The three shouldRender methods each
 * read the current FilterSettings and hand one category set and one condition set to allows.
 * allows chains the mod switch, a distance check, the blacklists, the categories and the
 * conditions. tick must run once per client tick: it advances the shared counter, stamps the
 * crosshair target and any entity being hurt, and prunes old stamps. onAttack adds attack stamps.
 * All state is static and keyed by entity id.
 */
package dev.valtaren.healthindicatorsimple.client.filter;

import dev.valtaren.healthindicatorsimple.client.config.ConfigPersistence;
import dev.valtaren.healthindicatorsimple.client.config.DisplayConditionFilters;
import dev.valtaren.healthindicatorsimple.client.config.EntityCategoryFilters;
import dev.valtaren.healthindicatorsimple.client.config.FilterSettings;
import dev.valtaren.healthindicatorsimple.client.state.IndicatorSessionState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;

/**
 * Decides which entities get health, armor and effect indicators, from the filters section of the config.
 * Also remembers, in client ticks, when each entity was last looked at, attacked or hurt.
 */
public final class IndicatorVisibilityService {
    /**
     * Each map goes from entity id to the value of clientTicks at that entity's latest event; a
     * newer event overwrites the older stamp.
     */
    private static final Map<Integer, Long> LAST_LOOKED_AT = new HashMap<>();
    private static final Map<Integer, Long> LAST_ATTACKED = new HashMap<>();
    private static final Map<Integer, Long> LAST_DAMAGED = new HashMap<>();
    /**
     * Only tick advances this counter, so every stamp and every age is measured in client ticks
     * since this class was loaded.
     */
    private static long clientTicks;

    private IndicatorVisibilityService() {
    }

    public static boolean shouldRenderHealth(LivingEntity entity) {
        FilterSettings filters = ConfigPersistence.get().filters;
        return allows(entity, filters, filters.health, filters.healthDisplay);
    }

    public static boolean shouldRenderArmor(LivingEntity entity) {
        FilterSettings filters = ConfigPersistence.get().filters;
        return allows(entity, filters, filters.armor, filters.armorDisplay);
    }

    /** Whether the hearts of this entity show its effects (tints, hardcore sprites, regeneration bounce). */
    public static boolean shouldRenderEffects(LivingEntity entity) {
        FilterSettings filters = ConfigPersistence.get().filters;
        return allows(entity, filters, filters.effects, filters.effectsDisplay);
    }

    /** Runs on every client tick: the crosshair target and the entities being hurt are remembered. */
    public static void tick(Minecraft client) {
        clientTicks++;
        if (client.crosshairPickEntity instanceof LivingEntity target) {
            LAST_LOOKED_AT.put(target.getId(), clientTicks);
        }
        // The level is null when no world is loaded; the damage scan is then skipped, but the
        // counter and pruning still run.
        if (client.level != null) {
            for (Entity entity : client.level.entitiesForRendering()) {
                // hurtTime stays above zero for the few ticks of the hurt animation, so a hit
                // entity is stamped on each of those ticks and its stamp ends at the last one.
                if (entity instanceof LivingEntity living && living.hurtTime > 0) {
                    LAST_DAMAGED.put(living.getId(), clientTicks);
                }
            }
        }
        FilterSettings filters = ConfigPersistence.get().filters;
        // One pruning window covers all three maps: the larger of the two memories. For example,
        // with a grace of 20 and a combat memory of 100, a look stamp aged 50 is still stored, but
        // remembered() with 20 rejects it.
        int memory = Math.max(filters.lookingAtGraceTicks, filters.combatMemoryTicks);
        List.of(LAST_LOOKED_AT, LAST_ATTACKED, LAST_DAMAGED).forEach(ticks -> ticks.values().removeIf(tick -> clientTicks - tick > memory));
    }

    /** Called when the local player attacks an entity. */
    public static void onAttack(Entity target) {
        LAST_ATTACKED.put(target.getId(), clientTicks);
    }

    /**
     * The checks run cheapest first and stop at the first failure, so the stamp lookups in
     * conditionsHold run only for entities that passed everything else.
     */
    private static boolean allows(LivingEntity entity, FilterSettings filters, EntityCategoryFilters categories, DisplayConditionFilters conditions) {
        Minecraft client = Minecraft.getInstance();
        double maxDistance = filters.maxDistance;
        // Both sides are squared to avoid a square root: a maxDistance of 32 allows a squared
        // distance up to 1024.
        return IndicatorSessionState.modEnabled
            && client.getEntityRenderDispatcher().distanceToSqr(entity) <= maxDistance * maxDistance
            && !isBlacklisted(entity, filters)
            && categoryAllows(entity, categories, client)
            && conditionsHold(entity, conditions, filters, client);
    }

    private static boolean isBlacklisted(LivingEntity entity, FilterSettings filters) {
        // The type key is compared as its full string, such as minecraft:zombie, so blacklist
        // entries must include the namespace.
        if (filters.entityBlacklist.contains(EntityType.getKey(entity.getType()).toString())) {
            return true;
        }
        String name = entity instanceof Player player ? player.getName().getString() : null;
        // Only players have a name to test; their display name matches a blacklist entry
        // case-insensitively.
        return name != null && filters.playerBlacklist.stream().anyMatch(name::equalsIgnoreCase);
    }

    private static boolean categoryAllows(LivingEntity entity, EntityCategoryFilters categories, Minecraft client) {
        // The local player is tested before the Player check, so it obeys showSelf alone and never
        // showPlayers.
        if (entity == client.player) {
            return categories.showSelf;
        }
        if (entity instanceof Player) {
            return categories.showPlayers;
        }
        return entity instanceof Enemy ? categories.showHostile : categories.showPassive;
    }

    private static boolean conditionsHold(LivingEntity entity, DisplayConditionFilters conditions, FilterSettings filters, Minecraft client) {
        // A condition that is switched off always passes; one that is switched on needs its
        // evidence. Looking-at also passes while the entity is the current crosshair target, even
        // with no stored stamp.
        return (!conditions.onlyWhenDamaged || entity.getHealth() < entity.getMaxHealth())
            && (!conditions.onlyWhenLookingAt || entity == client.crosshairPickEntity
                || remembered(LAST_LOOKED_AT, entity, filters.lookingAtGraceTicks))
            && (!conditions.onlyWhenAttacked || remembered(LAST_ATTACKED, entity, filters.combatMemoryTicks))
            && (!conditions.onlyWhenRecentlyDamaged || remembered(LAST_DAMAGED, entity, filters.combatMemoryTicks));
    }

    private static boolean remembered(Map<Integer, Long> lastTicks, LivingEntity entity, int memoryTicks) {
        Long tick = lastTicks.get(entity.getId());
        // The bound is inclusive: with a memory of 20 ticks, a stamp made at tick 100 passes
        // through tick 120 and fails from tick 121.
        return tick != null && clientTicks - tick <= memoryTicks;
    }
}
