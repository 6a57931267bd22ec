/*
 * Decides whether a health indicator and an armor indicator should be drawn for one rendered
 * living entity, and submits each one. It maps the render state back to the live entity and checks
 * the session toggle and the visibility rules. It then computes the shared distance and vertical
 * offsets before handing off to the heart and armor renderers.
 */
package dev.valtaren.healthindicatorsimple.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.valtaren.healthindicatorsimple.client.access.LivingEntityRenderStateAccess;
import dev.valtaren.healthindicatorsimple.client.filter.IndicatorVisibilityService;
import dev.valtaren.healthindicatorsimple.client.state.IndicatorSessionState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Submits health and armor indicators for a single living entity during level rendering.
 */
public final class EntityIndicatorRenderer {

    private EntityIndicatorRenderer() {
    }

    public static void render(
        LivingEntityRenderState renderState,
        PoseStack poseStack,
        SubmitNodeCollector submitNodeCollector,
        CameraRenderState cameraRenderState
    ) {
        // The render state carries only an entity id; without a matching living entity in the
        // client level, nothing is drawn.
        LivingEntity entity = resolveEntity(renderState);
        if (entity == null) {
            return;
        }

        if (!IndicatorSessionState.modEnabled) {
            return;
        }

        // Exits early when the visibility rules allow neither indicator, before any per-type
        // setting is consulted.
        if (!IndicatorVisibilityService.shouldRenderHealth(entity)
            && !IndicatorVisibilityService.shouldRenderArmor(entity)) {
            return;
        }

        // Health also needs its session setting enabled, while the whole armor decision comes from
        // IndicatorLayout.
        boolean showHealth = IndicatorSessionState.health.enabled
            && IndicatorVisibilityService.shouldRenderHealth(entity);
        boolean showArmor = IndicatorLayout.willShowArmor(entity);
        if (!showHealth && !showArmor) {
            return;
        }

        EntityRenderDispatcher renderDispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        // Squared distance needs no square root, and the same value is passed on to both
        // renderers.
        double squaredDistance = renderDispatcher.distanceToSqr(entity);
        boolean hasNametag = IndicatorLayout.entityShowsNametag(renderState);
        // The health offset depends on whether a nametag is shown, so the nametag check has to run
        // first.
        float healthOffsetY = IndicatorLayout.healthOffsetY(entity, hasNametag);

        if (showHealth) {
            HeartIndicatorRenderer.render(
                entity,
                poseStack,
                submitNodeCollector,
                cameraRenderState,
                squaredDistance,
                healthOffsetY,
                hasNametag
            );
        }

        // With combined icons, no separate armor indicator is submitted here.
        if (showArmor && !IndicatorLayout.usesCombinedIcons(entity)) {
            float armorOffsetY = IndicatorLayout.armorOffsetY(entity, hasNametag);
            ArmorIndicatorRenderer.render(
                entity,
                poseStack,
                submitNodeCollector,
                cameraRenderState,
                squaredDistance,
                armorOffsetY
            );
        }
    }

    private static LivingEntity resolveEntity(LivingEntityRenderState renderState) {
        // A negative id yields no entity.
        int entityId = ((LivingEntityRenderStateAccess) renderState).healthIndicatorSimple$getEntityId();
        if (entityId < 0) {
            return null;
        }

        Minecraft client = Minecraft.getInstance();
        if (client.level == null) {
            return null;
        }

        Entity entity = client.level.getEntity(entityId);
        // An entity with that id that is not living is treated as missing.
        return entity instanceof LivingEntity living ? living : null;
    }
}
