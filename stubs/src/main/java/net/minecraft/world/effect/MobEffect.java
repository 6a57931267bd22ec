// Stand-in for Minecraft's mob effect: its colour.
package net.minecraft.world.effect;

public record MobEffect(int getColor) {
}
