package dev.valtaren.healthindicatorsimple.mixin;

import dev.valtaren.healthindicatorsimple.client.access.LivingEntityEffectAccess;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/** Exposes the effect particles the server syncs for every living entity, the client's only view of others' effects. */
@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin implements LivingEntityEffectAccess {
    @Shadow
    @Final
    private static EntityDataAccessor<List<ParticleOptions>> DATA_EFFECT_PARTICLES;

    @Override
    public List<ParticleOptions> healthIndicatorSimple$getEffectParticles() {
        // Reads the last value synced into the entity data. An entity whose effects show no
        // particles has none listed here.
        return ((LivingEntity) (Object) this).getEntityData().get(DATA_EFFECT_PARTICLES);
    }
}
