package dev.valtaren.healthindicatorsimple.client.render;

/**
 * Depth layout for the bar overlay in billboard local coordinates.
 */
final class BarIndicatorDepth {
    /**
     * Frame sits one layer behind the fill; all depths scale with layerStep, so a zero step
     * collapses every layer onto the same plane.
     */
    private static final float FRAME_LAYER = -0.5f;
    private static final float FILL_LAYER = 0.5f;
    private static final float SEGMENT_FORWARD_LAYERS = 4f;
    private static final float ABSORPTION_FORWARD_LAYERS = 0.75f;

    private BarIndicatorDepth() {
    }

    static float frame(float layerStep) {
        return FRAME_LAYER * layerStep;
    }

    static float fill(float layerStep) {
        return FILL_LAYER * layerStep;
    }

    /**
     * Four layers in front of the fill.
     */
    static float segments(float layerStep) {
        return fill(layerStep) + SEGMENT_FORWARD_LAYERS * layerStep;
    }

    /**
     * Absorption lies between the fill and the segment dividers, so dividers stay visible over it.
     */
    static float absorptionOverlay(float layerStep) {
        return fill(layerStep) + ABSORPTION_FORWARD_LAYERS * layerStep;
    }
}
