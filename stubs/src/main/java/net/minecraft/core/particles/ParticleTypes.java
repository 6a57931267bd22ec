// Stand-in for Minecraft's particle types: the one that effect particles use.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleType<ColorParticleOption> ENTITY_EFFECT = new ParticleType<>();

    private ParticleTypes() {
    }
}
