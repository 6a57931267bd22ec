/*
 * Extends living entity rendering at three points. At the end of state extraction it stores the
 * entity's id on the render state through the access interface. At the end of submit it passes
 * that same state to EntityIndicatorRenderer. Before the name tag check it can force the answer to
 * false. Extraction runs before submit for a frame, so the id is already on the state when the
 * indicator renderer runs.
 */
package dev.valtaren.healthindicatorsimple.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.valtaren.healthindicatorsimple.client.access.LivingEntityRenderStateAccess;
import dev.valtaren.healthindicatorsimple.client.render.EntityIndicatorRenderer;
import dev.valtaren.healthindicatorsimple.client.state.IndicatorSessionState;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Hooks living entity rendering: ties each render state to its entity, draws the indicators, hides name tags. */
@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererMixin {
    /**
     * Injected at TAIL so the id is written after vanilla has filled the state. States that never
     * pass through extraction keep whatever default the access interface holds.
     */
    @Inject(
        method = "extractRenderState(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;F)V",
        at = @At("TAIL")
    )
    private void healthIndicatorSimple$storeEntityId(LivingEntity entity, LivingEntityRenderState state, float partialTick, CallbackInfo ci) {
        ((LivingEntityRenderStateAccess) state).healthIndicatorSimple$setEntityId(entity.getId());
    }

    @Inject(
        method = "submit(Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;"
            + "Lnet/minecraft/client/renderer/SubmitNodeCollector;Lnet/minecraft/client/renderer/state/level/CameraRenderState;)V",
        at = @At("TAIL")
    )
    private void healthIndicatorSimple$submitIndicators(LivingEntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector,
                                                        CameraRenderState cameraState, CallbackInfo ci) {
        // Runs at TAIL, after vanilla's own submissions for this state, and uses the same pose
        // stack, collector and camera state.
        EntityIndicatorRenderer.render(state, poseStack, collector, cameraState);
    }

    @Inject(method = "shouldShowName(Lnet/minecraft/world/entity/LivingEntity;D)Z", at = @At("HEAD"), cancellable = true)
    private void healthIndicatorSimple$hideNametag(LivingEntity entity, double distanceToCameraSq, CallbackInfoReturnable<Boolean> cir) {
        // While the session flag is off, the callback is left alone and vanilla decides from its
        // own rules and the squared camera distance.
        if (IndicatorSessionState.hideNametags) {
            // Setting a return value on a cancellable HEAD callback skips the vanilla method
            // entirely. Every living entity's tag stays hidden while the flag is set.
            cir.setReturnValue(false);
        }
    }
}
