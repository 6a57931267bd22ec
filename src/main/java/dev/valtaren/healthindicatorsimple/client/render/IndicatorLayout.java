package dev.valtaren.healthindicatorsimple.client.render;

import dev.valtaren.healthindicatorsimple.client.config.ConfigPersistence;
import dev.valtaren.healthindicatorsimple.client.filter.IndicatorVisibilityService;
import dev.valtaren.healthindicatorsimple.client.state.IndicatorSessionState;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

/** Where the indicators sit above an entity, and which of them it shows. */
public final class IndicatorLayout {
    /** Height above the entity's box, in blocks: where the game puts name tags. */
    private static final float HEAD_CLEARANCE = 0.5F;
    /** Extra height that keeps the indicator above a name tag. */
    private static final float NAMETAG_CLEARANCE = 0.3F;

    private IndicatorLayout() {
    }

    public static boolean entityShowsNametag(LivingEntityRenderState state) {
        // A non-null nameTag means the game draws a name tag for this state.
        return state.nameTag != null;
    }

    public static float healthOffsetY(LivingEntity entity, boolean hasNametag) {
        // Height 1.95, offset 0 and a name tag give 1.95 + 0.5 + 0.3 = 2.75 blocks above the
        // entity's origin.
        return entity.getBbHeight() + HEAD_CLEARANCE + ConfigPersistence.get().display.offsetY
            + (hasNametag ? NAMETAG_CLEARANCE : 0.0F);
    }

    /** The armor row is drawn on its own only when the hearts are not, so it takes their place. */
    public static float armorOffsetY(LivingEntity entity, boolean hasNametag) {
        return healthOffsetY(entity, hasNametag);
    }

    public static boolean willShowArmor(LivingEntity entity) {
        // The session switch comes first. showWhenEmpty lets an entity with no armor still show
        // its empty row.
        return IndicatorSessionState.armor.enabled
            && IndicatorVisibilityService.shouldRenderArmor(entity)
            && (ArmorValueResolver.hasVisibleArmor(entity) || ConfigPersistence.get().armor.icons.showWhenEmpty);
    }

    /** Hearts and armor both show, so the armor row is drawn inside the hearts' billboard. */
    public static boolean usesCombinedIcons(LivingEntity entity) {
        // Needs both indicators visible. Otherwise each is drawn on its own billboard at the same
        // height.
        return IndicatorSessionState.health.enabled
            && IndicatorVisibilityService.shouldRenderHealth(entity)
            && willShowArmor(entity);
    }
}
