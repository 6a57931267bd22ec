package dev.valtaren.healthindicatorsimple.client.render;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

/** The render types the indicators are drawn with, made once at init. */
public final class IndicatorRenderTypes {
    private static final Identifier GUI_ATLAS = Identifier.withDefaultNamespace("textures/atlas/gui.png");

    private static RenderType icons;
    private static RenderType opaqueColor;
    private static RenderType translucentColor;

    private IndicatorRenderTypes() {
    }

    public static void bootstrap() {
        // Repeated calls keep the first types. The getters return null until this has run.
        if (icons != null) {
            return;
        }
        // A text type over the GUI atlas texture, so sprite UVs from the GUI atlas line up.
        icons = RenderTypes.text(GUI_ATLAS);
        opaqueColor = RenderTypes.debugQuads();
        translucentColor = RenderTypes.textBackground();
    }

    /** Sprites of the GUI atlas, where the game's heart and armor icons are. */
    public static RenderType icons() {
        return icons;
    }

    /** An ARGB colour with full alpha is drawn opaque, any other translucent. */
    public static RenderType colorQuad(int color) {
        // The unsigned shift makes alpha 0xFF compare as 255, not −1.
        return color >>> 24 == 0xFF ? opaqueColor : translucentColor;
    }
}
