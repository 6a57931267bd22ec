package dev.valtaren.healthindicatorsimple.mixin;

import dev.valtaren.healthindicatorsimple.client.access.LivingEntityRenderStateAccess;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/** Carries the entity id from extraction to submission; -1 until an entity is extracted into the state. */
@Mixin(LivingEntityRenderState.class)
public abstract class LivingEntityRenderStateMixin implements LivingEntityRenderStateAccess {
    @Unique
    private int healthIndicatorSimple$entityId = -1;

    @Override
    public void healthIndicatorSimple$setEntityId(int entityId) {
        healthIndicatorSimple$entityId = entityId;
    }

    @Override
    public int healthIndicatorSimple$getEntityId() {
        return healthIndicatorSimple$entityId;
    }
}
