// Stand-in for Minecraft's living entity renderer (plain: no model is drawn, only the name tag).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class LivingEntityRenderer {
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }

    /**
     * The partialTick argument is ignored. The state holds no interpolated position, only the name
     * tag.
     */
    public void extractRenderState(LivingEntity entity, LivingEntityRenderState state, float partialTick) {
        double distance = Minecraft.getInstance().getEntityRenderDispatcher().distanceToSqr(entity);
        state.nameTag = shouldShowName(entity, distance) ? entity.getName() : null;
    }

    /** Other players and named entities within 64 blocks show their name. */
    protected boolean shouldShowName(LivingEntity entity, double distanceToCameraSq) {
        // The game's own check also hides names for invisible entities, for team rules and when
        // the HUD is hidden. This stub checks only the camera entity, the kind of entity, the
        // custom name and the distance.
        return entity != Minecraft.getInstance().getCameraEntity()
            && (entity instanceof Player || entity.hasCustomName())
            && distanceToCameraSq < 4096;
    }

    public void submit(LivingEntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        if (state.nameTag != null) {
            collector.submitNameTag(poseStack, state.nameTag);
        }
    }
}
