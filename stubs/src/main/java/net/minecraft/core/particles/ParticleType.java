// Stand-in for Minecraft's particle type.
package net.minecraft.core.particles;

public final class ParticleType<T extends ParticleOptions> {
}
