// Stand-in for Minecraft's coloured particle options (effect particles carry the effect's colour).
package net.minecraft.core.particles;

public record ColorParticleOption(ParticleType<ColorParticleOption> type, int color) implements ParticleOptions {
    public static ColorParticleOption create(ParticleType<ColorParticleOption> type, int color) {
        return new ColorParticleOption(type, color);
    }

    public float getRed() {
        return (color >> 16 & 0xFF) / 255F;
    }

    public float getGreen() {
        return (color >> 8 & 0xFF) / 255F;
    }

    public float getBlue() {
        return (color & 0xFF) / 255F;
    }
}
