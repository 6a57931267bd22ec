// Stand-in for Minecraft's submit storage: records what is submitted so runs and tests can read a frame back.
// Custom geometry is run at once into a recording vertex consumer; every four vertices make a quad.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.data.AtlasIds;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Vector3f;

public class SubmitNodeStorage implements SubmitNodeCollector {
    public final List<Quad> quads = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    public final List<String> nameTags = new ArrayList<>();

    /** A drawn quad: positions relative to the entity's feet; sprite is null for a plain coloured quad. */
    public record Quad(RenderType renderType, int color, Identifier sprite, List<Vector3f> positions) {
        public float minX() {
            return (float) positions.stream().mapToDouble(p -> p.x).min().orElseThrow();
        }

        public float minY() {
            return (float) positions.stream().mapToDouble(p -> p.y).min().orElseThrow();
        }
    }

    public record Text(String text, int color, Vector3f position) {
    }

    /**
     * The order value is ignored, and every submission lands in the same lists in call order. The
     * game groups submissions by their order value.
     */
    @Override
    public OrderedSubmitNodeCollector order(int order) {
        return this;
    }

    @Override
    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        List<float[]> vertices = new ArrayList<>();
        renderer.render(poseStack.last().copy(), new VertexConsumer() {
            // x, y, z, colour, u, v (u < 0 when no UV was set)
            @Override
            public VertexConsumer addVertex(float x, float y, float z) {
                vertices.add(new float[] {x, y, z, 0, -1, -1});
                return this;
            }

            @Override
            public VertexConsumer setColor(int argb) {
                vertices.getLast()[3] = Float.intBitsToFloat(argb);
                return this;
            }

            @Override
            public VertexConsumer setUv(float u, float v) {
                vertices.getLast()[4] = u;
                vertices.getLast()[5] = v;
                return this;
            }

            // Light is dropped, so recorded quads carry no lighting.
            @Override
            public VertexConsumer setLight(int packedLight) {
                return this;
            }
        });
        for (int start = 0; start + 4 <= vertices.size(); start += 4) {
            List<float[]> quad = vertices.subList(start, start + 4);
            Identifier sprite = null;
            if (quad.getFirst()[4] >= 0) {
                float u = (float) quad.stream().mapToDouble(v -> v[4]).average().orElseThrow();
                float v = (float) quad.stream().mapToDouble(vertex -> vertex[5]).average().orElseThrow();
                TextureAtlasSprite found = Minecraft.getInstance().getAtlasManager().getAtlasOrThrow(AtlasIds.GUI).spriteAt(u, v);
                sprite = found == null ? null : found.name();
            }
            quads.add(new Quad(renderType, Float.floatToRawIntBits(quad.getFirst()[3]), sprite,
                quad.stream().map(v -> new Vector3f(v[0], v[1], v[2])).toList()));
        }
    }

    @Override
    public void submitText(PoseStack poseStack, float x, float y, FormattedCharSequence text, boolean dropShadow,
                           Font.DisplayMode displayMode, int lightCoords, int color, int backgroundColor, int outlineColor) {
        // Only the text, its colour and its transformed start point are kept. The shadow, display
        // mode, light, background and outline arguments are ignored.
        texts.add(new Text(text.text(), color, poseStack.last().pose().transformPosition(x, y, 0, new Vector3f())));
    }

    @Override
    public void submitNameTag(PoseStack poseStack, Component text) {
        // Only the name string is kept. The pose is ignored, so no position is recorded for the
        // tag.
        nameTags.add(text.getString());
    }
}
