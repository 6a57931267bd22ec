/*
 * Exposes a living entity's effect particles as a list of ParticleOptions.
 */
package dev.valtaren.healthindicatorsimple.client.access;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;

public interface LivingEntityEffectAccess {
    List<ParticleOptions> healthIndicatorSimple$getEffectParticles();
}
