// Stand-in for Minecraft's built-in render types that the mod uses.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
    private RenderTypes() {
    }

    /** Textured, translucent, full-bright quads; the type the game draws glyphs and sprites in the world with. */
    public static RenderType text(Identifier texture) {
        return new RenderType("text[" + texture + "]");
    }

    /** Translucent coloured quads. */
    public static RenderType textBackground() {
        return new RenderType("text_background");
    }

    /** Coloured quads without blending. */
    public static RenderType debugQuads() {
        return new RenderType("debug_quads");
    }
}
