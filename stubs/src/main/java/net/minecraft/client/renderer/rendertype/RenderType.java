// Stand-in for Minecraft's render type: a name only (no shaders, no GL state).
package net.minecraft.client.renderer.rendertype;

public record RenderType(String name) {
}
