/*
 * Builds flat colored rectangles for the indicators, always lit at full brightness. The submit
 * methods pick a render type from the color and queue a callback that writes the four vertices
 * later, taking its matrix from the pose handed to it. The add methods write those vertices
 * straight into a consumer. The indicator and nametag variants differ only in vertex order.
 */
package dev.valtaren.healthindicatorsimple.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.OrderedSubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderType;

import org.joml.Matrix4f;

/**
 * Small helpers for adding billboard quad vertices with consistent color and light settings.
 */
public final class BillboardQuads {
    /** Packs maximum block and sky light, so a quad ignores world lighting. */
    static final int FULL_BRIGHT = 15728880;

    private BillboardQuads() {
    }

    /**
     * Only queues the geometry: the lambda captures the bounds, color and depth, and it runs when
     * the collector draws rather than during this call.
     */
    public static void submitIndicatorColor(
        OrderedSubmitNodeCollector queue,
        PoseStack poseStack,
        float left,
        float top,
        float right,
        float bottom,
        int color,
        float z
    ) {
        RenderType renderType = IndicatorRenderTypes.colorQuad(color);
        queue.submitCustomGeometry(
            poseStack,
            renderType,
            (pose, vertexConsumer) -> addIndicatorColorQuad(pose.pose(), vertexConsumer, left, top, right, bottom, color, z)
        );
    }

    /**
     * Same as submitIndicatorColor, except the vertices go through addNametagColorQuad and so get
     * the opposite winding.
     */
    public static void submitNametagColor(
        OrderedSubmitNodeCollector queue,
        PoseStack poseStack,
        float left,
        float top,
        float right,
        float bottom,
        int color,
        float z
    ) {
        RenderType renderType = IndicatorRenderTypes.colorQuad(color);
        queue.submitCustomGeometry(
            poseStack,
            renderType,
            (pose, vertexConsumer) -> addNametagColorQuad(pose.pose(), vertexConsumer, left, top, right, bottom, color, z)
        );
    }

    /**
     * Vertex order: top-left, top-right, bottom-right, bottom-left; always full-bright.
     */
    public static void addIndicatorColorQuad(
        Matrix4f matrix,
        VertexConsumer vertexConsumer,
        float left,
        float top,
        float right,
        float bottom,
        int color,
        float z
    ) {
        // All four corners share one z, so the quad lies flat at the given depth; the bounds are
        // used as given, so swapping left with right reverses the winding.
        vertexConsumer.addVertex(matrix, left, top, z).setColor(color).setLight(FULL_BRIGHT);
        vertexConsumer.addVertex(matrix, right, top, z).setColor(color).setLight(FULL_BRIGHT);
        vertexConsumer.addVertex(matrix, right, bottom, z).setColor(color).setLight(FULL_BRIGHT);
        vertexConsumer.addVertex(matrix, left, bottom, z).setColor(color).setLight(FULL_BRIGHT);
    }

    /**
     * Vertex order: top-left, bottom-left, bottom-right, top-right; always full-bright.
     */
    public static void addNametagColorQuad(
        Matrix4f matrix,
        VertexConsumer vertexConsumer,
        float left,
        float top,
        float right,
        float bottom,
        int color,
        float z
    ) {
        // Visits the same corners as addIndicatorColorQuad but winds the opposite way.
        vertexConsumer.addVertex(matrix, left, top, z).setColor(color).setLight(FULL_BRIGHT);
        vertexConsumer.addVertex(matrix, left, bottom, z).setColor(color).setLight(FULL_BRIGHT);
        vertexConsumer.addVertex(matrix, right, bottom, z).setColor(color).setLight(FULL_BRIGHT);
        vertexConsumer.addVertex(matrix, right, top, z).setColor(color).setLight(FULL_BRIGHT);
    }
}
