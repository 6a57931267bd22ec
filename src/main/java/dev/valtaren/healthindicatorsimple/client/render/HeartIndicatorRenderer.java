/*
 * Builds and submits the heart billboard for one entity, and provides the billboard helpers that
 * ArmorIndicatorRenderer reuses. render asks the visibility service whether effects apply, then
 * builds the icon list: filled hearts, then absorption hearts and empty containers. It trims the
 * list to the cap, lifts one heart while regeneration is shown, turns the pose toward the camera
 * and passes the list to submitIcons. When armor is combined, the armor row goes one row pitch
 * above the hearts' top row. submitIcons lays the icons in rows of ten going upward, with an
 * optional background behind them and a "+N" label.
 */
package dev.valtaren.healthindicatorsimple.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.valtaren.healthindicatorsimple.client.access.LivingEntityEffectAccess;
import dev.valtaren.healthindicatorsimple.client.config.ConfigPersistence;
import dev.valtaren.healthindicatorsimple.client.config.DisplaySettings;
import dev.valtaren.healthindicatorsimple.client.config.EffectSettings;
import dev.valtaren.healthindicatorsimple.client.config.HealthIndicatorConfig;
import dev.valtaren.healthindicatorsimple.client.config.HeartsSettings;
import dev.valtaren.healthindicatorsimple.client.config.OverflowLabelPosition;
import dev.valtaren.healthindicatorsimple.client.filter.IndicatorVisibilityService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.OrderedSubmitNodeCollector;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.data.AtlasIds;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Matrix4f;

/**
 * Draws an entity's health as camera-facing heart icons: 2 HP a heart, rows of 10 stacked upward,
 * absorption hearts, a cap with a "+N" label for the hidden ones, effect tints, and the armor row when
 * the icons are combined. The row drawing here is shared with {@link ArmorIndicatorRenderer}.
 */
public final class HeartIndicatorRenderer {
    /**
     * Opaque white, the tint that leaves a sprite's own colours unchanged.
     */
    static final int WHITE = 0xFFFFFFFF;
    /**
     * Icon size in billboard pixels, which faceCamera's scale turns into world units.
     */
    private static final float ICON_SIZE = 9.0F;
    private static final int ICONS_PER_ROW = 10;
    /**
     * Subtracted from y, and y points down on the billboard, so a lift of 2 raises the icon by 2
     * pixels.
     */
    private static final float REGENERATION_LIFT = 2.0F;
    private static final float LABEL_GAP = 2.0F;
    /** Depth between background and icons grows with distance, so the two do not z-fight far away. */
    private static final float MIN_LAYER_STEP = 0.1F;
    /**
     * Example: at 30 blocks the step is 0.1 + 30 × 0.01 = 0.4.
     */
    private static final float LAYER_STEP_PER_BLOCK = 0.01F;

    private HeartIndicatorRenderer() {
    }

    /** One icon of a row: a GUI sprite, its ARGB tint, and how far it is lifted. */
    record Icon(Identifier sprite, int color, float lift) {
    }

    public static void render(
        LivingEntity entity,
        PoseStack poseStack,
        SubmitNodeCollector collector,
        CameraRenderState cameraRenderState,
        double squaredDistance,
        float offsetY,
        boolean hasNametag
    ) {
        HealthIndicatorConfig config = ConfigPersistence.get();
        HeartsSettings hearts = config.display.hearts;
        boolean effects = IndicatorVisibilityService.shouldRenderEffects(entity);
        List<Icon> icons = heartIcons(entity, config, effects);
        // Example: 14 icons with a cap of 10 hide 4 and keep the first 10; a cap above the icon
        // count gives 0, and 0 is also used when the cap is off.
        int hidden = hearts.capVisibleHearts ? Math.max(0, icons.size() - hearts.maxVisibleHearts) : 0;
        icons = new ArrayList<>(icons.subList(0, icons.size() - hidden));
        // One heart at a time bobs up while regenerating, moving along the row tick by tick.
        if (effects && config.effects.regenerationBounce && !icons.isEmpty() && hasEffect(entity, MobEffects.REGENERATION)) {
            // The isEmpty check above keeps this modulo away from zero. With 10 hearts, an entity
            // at tickCount 23 bobs heart 3, then heart 4 on the next tick.
            int bouncing = entity.tickCount % icons.size();
            Icon icon = icons.get(bouncing);
            icons.set(bouncing, new Icon(icon.sprite(), icon.color(), REGENERATION_LIFT));
        }

        poseStack.pushPose();
        faceCamera(poseStack, cameraRenderState, offsetY);
        float layerStep = layerStep(squaredDistance);
        // The hearts' first row sits at y 0, and the returned value is the y of their highest row.
        float top = submitIcons(collector, poseStack, icons, hidden, hearts.showOverflowLabel, hearts.overflowLabelPosition,
            hearts.overflowLabelScale, hearts.textColor, 0.0F, layerStep, hasNametag);
        if (IndicatorLayout.usesCombinedIcons(entity)) {
            // Lower y is higher on the billboard. With a pitch of 10 and two heart rows, the top
            // is -10, so the armor row's bottom is -20.
            ArmorIndicatorRenderer.submitRow(entity, collector, poseStack, top - rowPitch(), layerStep, hasNametag);
        }
        poseStack.popPose();
    }

    /** Filled hearts, then absorption and empty containers in the configured order. */
    private static List<Icon> heartIcons(LivingEntity entity, HealthIndicatorConfig config, boolean effects) {
        HeartsSettings hearts = config.display.hearts;
        // Hardcore sprites need three things: effects allowed for this entity, the option turned
        // on, and a hardcore world.
        boolean hardcore = effects && config.effects.hardcoreHearts && Minecraft.getInstance().level.getLevelData().isHardcore();
        // Health is rounded up, so 7.2 HP counts as 8 points, which is 4 full hearts.
        List<Icon> filled = pointIcons((int) Math.ceil(entity.getHealth()), effects ? effectTint(entity, config.effects) : WHITE, hardcore);
        List<Icon> absorption = hearts.showAbsorption
            ? pointIcons((int) Math.ceil(entity.getAbsorptionAmount()), 0xFF000000 | config.effects.absorptionColor, hardcore)
            : List.of();
        // The half heart fills a whole slot. Example: max health 20 and health 7 give 10 - 4 = 6
        // containers; a result of zero or less adds none.
        int containers = (int) Math.ceil(entity.getMaxHealth() / 2.0F) - filled.size();
        List<Icon> empty = hearts.showEmptyHearts && containers > 0
            ? Collections.nCopies(containers, new Icon(heartSprite(hardcore ? "container_hardcore" : "container"), WHITE, 0.0F))
            : List.of();

        List<Icon> icons = new ArrayList<>(filled);
        // With separateAbsorption the order is filled, empty, absorption; otherwise it is filled,
        // absorption, empty.
        icons.addAll(hearts.separateAbsorption ? empty : absorption);
        icons.addAll(hearts.separateAbsorption ? absorption : empty);
        return icons;
    }

    /** A full heart for every 2 points and a half heart for an odd one. */
    private static List<Icon> pointIcons(int points, int color, boolean hardcore) {
        String prefix = hardcore ? "hardcore_" : "";
        // Integer division: 5 points give 2 full hearts, and the odd point below adds a half; 0
        // points give an empty list.
        List<Icon> icons = new ArrayList<>(Collections.nCopies(points / 2, new Icon(heartSprite(prefix + "full"), color, 0.0F)));
        if (points % 2 == 1) {
            icons.add(new Icon(heartSprite(prefix + "half"), color, 0.0F));
        }
        return icons;
    }

    private static Identifier heartSprite(String name) {
        return Identifier.withDefaultNamespace("hud/heart/" + name);
    }

    private static int effectTint(LivingEntity entity, EffectSettings effects) {
        // Only one tint applies, checked in this order: poison, then wither, then freezing.
        if (effects.poisonTint && hasEffect(entity, MobEffects.POISON)) {
            return 0xFF000000 | effects.poisonColor;
        }
        if (effects.witherTint && hasEffect(entity, MobEffects.WITHER)) {
            return 0xFF000000 | effects.witherColor;
        }
        if (effects.freezingTint && entity.isFullyFrozen()) {
            return 0xFF000000 | effects.frozenColor;
        }
        return WHITE;
    }

    /** The local player's effects are known; another entity's show only in the effect particles the server syncs. */
    private static boolean hasEffect(LivingEntity entity, Holder<MobEffect> effect) {
        if (entity == Minecraft.getInstance().player) {
            return entity.hasEffect(effect);
        }
        // Only the RGB part of the effect colour is kept, to match the alpha-free value rebuilt
        // from each particle below.
        int color = effect.value().getColor() & 0xFFFFFF;
        for (ParticleOptions particle : ((LivingEntityEffectAccess) entity).healthIndicatorSimple$getEffectParticles()) {
            if (particle instanceof ColorParticleOption colored
                && (Math.round(colored.getRed() * 255) << 16 | Math.round(colored.getGreen() * 255) << 8 | Math.round(colored.getBlue() * 255)) == color) {
                return true;
            }
        }
        return false;
    }

    /** Moves to the indicator's height, turns to the camera and scales to pixels, y pointing down. */
    static void faceCamera(PoseStack poseStack, CameraRenderState cameraRenderState, float offsetY) {
        DisplaySettings display = ConfigPersistence.get().display;
        float scale = display.worldSize() * display.hearts.scale;
        poseStack.translate(0.0F, offsetY, 0.0F);
        poseStack.mulPose(cameraRenderState.orientation);
        // The negative y scale flips the axis so that pixel y grows downward, as in the GUI.
        poseStack.scale(scale, -scale, scale);
    }

    static float layerStep(double squaredDistance) {
        // The square root turns the squared distance into blocks before the per-block step is
        // applied.
        return MIN_LAYER_STEP + (float) Math.sqrt(squaredDistance) * LAYER_STEP_PER_BLOCK;
    }

    static float rowPitch() {
        // Example: a rowSpacing of 1 gives a pitch of 10 pixels between row bottoms.
        return ICON_SIZE + ConfigPersistence.get().display.rowSpacing;
    }

    /**
     * Submits icons in centred rows of 10, the first row at {@code bottom} and further rows above it,
     * with the background and the "+N" label for {@code hidden} icons. Returns the top row's y.
     */
    static float submitIcons(
        OrderedSubmitNodeCollector collector,
        PoseStack poseStack,
        List<Icon> icons,
        int hidden,
        boolean showLabel,
        OverflowLabelPosition labelPosition,
        float labelScale,
        int textColor,
        float bottom,
        float layerStep,
        boolean nametagPass
    ) {
        // An empty list draws nothing, not even the background or label, and returns bottom
        // unchanged.
        if (icons.isEmpty()) {
            return bottom;
        }
        HeartsSettings layout = ConfigPersistence.get().display.hearts;
        float pitch = rowPitch();
        // Width counts at most ten columns, with spacing measured between left edges. Ten icons at
        // spacing 8 give 9 × 8 + 9 = 81, so left is -40.5, centring the row on x = 0.
        float width = (Math.min(icons.size(), ICONS_PER_ROW) - 1) * layout.spacing + ICON_SIZE;
        float left = -width / 2.0F;
        // Integer division counts the rows above the first: 14 icons give (13 / 10) = 1 extra row,
        // and 10 icons give none.
        float top = bottom - (icons.size() - 1) / ICONS_PER_ROW * pitch;
        TextureAtlas atlas = Minecraft.getInstance().getAtlasManager().getAtlasOrThrow(AtlasIds.GUI);
        // The callback writes vertices later, when the collector runs it; it reads icons, layout
        // and the computed positions captured here.
        collector.submitCustomGeometry(poseStack, IndicatorRenderTypes.icons(), (pose, vertexConsumer) -> {
            Matrix4f matrix = pose.pose();
            for (int index = 0; index < icons.size(); index++) {
                Icon icon = icons.get(index);
                TextureAtlasSprite sprite = atlas.getSprite(icon.sprite());
                // Index 13 lands in column 3 of row 1, one pitch above the first row.
                float x = left + index % ICONS_PER_ROW * layout.spacing;
                float y = bottom - index / ICONS_PER_ROW * pitch - icon.lift();
                // The corners go top-left, top-right, bottom-right, bottom-left, with matching UV
                // corners and full-bright light so world lighting does not darken the icons.
                vertexConsumer.addVertex(matrix, x, y, 0.0F).setColor(icon.color()).setUv(sprite.getU0(), sprite.getV0()).setLight(BillboardQuads.FULL_BRIGHT);
                vertexConsumer.addVertex(matrix, x + ICON_SIZE, y, 0.0F).setColor(icon.color()).setUv(sprite.getU1(), sprite.getV0()).setLight(BillboardQuads.FULL_BRIGHT);
                vertexConsumer.addVertex(matrix, x + ICON_SIZE, y + ICON_SIZE, 0.0F).setColor(icon.color()).setUv(sprite.getU1(), sprite.getV1()).setLight(BillboardQuads.FULL_BRIGHT);
                vertexConsumer.addVertex(matrix, x, y + ICON_SIZE, 0.0F).setColor(icon.color()).setUv(sprite.getU0(), sprite.getV1()).setLight(BillboardQuads.FULL_BRIGHT);
            }
        });

        if (layout.showBackground) {
            // Opacity from 0 to 1 becomes the alpha byte: 0.25 rounds to 64 and sits above the RGB
            // colour.
            int color = Math.round(layout.backgroundOpacity * 255.0F) << 24 | layout.backgroundColor;
            // The box pads the icons by 1 pixel and spans from the top row to the bottom row's
            // lower edge. A depth of -layerStep places it behind the icons.
            if (nametagPass) {
                BillboardQuads.submitNametagColor(collector, poseStack, left - 1.0F, top - 1.0F, left + width + 1.0F, bottom + ICON_SIZE + 1.0F, color, -layerStep);
            } else {
                BillboardQuads.submitIndicatorColor(collector, poseStack, left - 1.0F, top - 1.0F, left + width + 1.0F, bottom + ICON_SIZE + 1.0F, color, -layerStep);
            }
        }

        if (hidden > 0 && showLabel) {
            String text = "+" + hidden;
            Font font = Minecraft.getInstance().font;
            float labelWidth = font.width(text) * labelScale;
            float labelHeight = font.lineHeight * labelScale;
            // ABOVE centres the label on x = 0; LEFT ends it one gap before the row; RIGHT starts
            // it one gap after the row.
            float x = switch (labelPosition) {
                case ABOVE -> -labelWidth / 2.0F;
                case LEFT -> left - LABEL_GAP - labelWidth;
                case RIGHT -> left + width + LABEL_GAP;
            };
            // Side labels are centred on the first row. Example: line height 9 at scale 0.5 is 4.5
            // tall, so y is bottom + 2.25.
            float y = labelPosition == OverflowLabelPosition.ABOVE ? top - LABEL_GAP - labelHeight : bottom + (ICON_SIZE - labelHeight) / 2.0F;
            // The push and pop keep the label's translate and scale off the pose that later
            // submissions use.
            poseStack.pushPose();
            poseStack.translate(x, y, 0.0F);
            poseStack.scale(labelScale, labelScale, 1.0F);
            // The text is drawn at the translated origin with no shadow, full-bright, and its
            // colour forced to full alpha.
            collector.submitText(poseStack, 0.0F, 0.0F, FormattedCharSequence.forward(text, Style.EMPTY), false,
                Font.DisplayMode.NORMAL, BillboardQuads.FULL_BRIGHT, 0xFF000000 | textColor, 0, 0);
            poseStack.popPose();
        }
        return top;
    }
}
