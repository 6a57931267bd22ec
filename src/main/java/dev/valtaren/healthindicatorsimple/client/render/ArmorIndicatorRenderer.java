package dev.valtaren.healthindicatorsimple.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.valtaren.healthindicatorsimple.client.config.ArmorIconsSettings;
import dev.valtaren.healthindicatorsimple.client.config.ArmorSettings;
import dev.valtaren.healthindicatorsimple.client.config.ConfigPersistence;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.renderer.OrderedSubmitNodeCollector;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

/**
 * Draws an entity's armor as a row of armor icons, one per 2 points, padded with empty icons when asked,
 * capped with a "+N" label; on its own billboard, or inside the hearts' one when the icons are combined.
 */
public final class ArmorIndicatorRenderer {

    private ArmorIndicatorRenderer() {
    }

    public static void render(
        LivingEntity entity,
        PoseStack poseStack,
        SubmitNodeCollector collector,
        CameraRenderState cameraRenderState,
        double squaredDistance,
        float offsetY
    ) {
        poseStack.pushPose();
        HeartIndicatorRenderer.faceCamera(poseStack, cameraRenderState, offsetY);
        // On its own billboard the row sits at y 0 with no hearts below it.
        submitRow(entity, collector, poseStack, 0.0F, HeartIndicatorRenderer.layerStep(squaredDistance), false);
        poseStack.popPose();
    }

    /** Submits the armor row with its bottom at {@code bottom} of the current billboard. */
    static void submitRow(LivingEntity entity, OrderedSubmitNodeCollector collector, PoseStack poseStack, float bottom,
                          float layerStep, boolean nametagPass) {
        ArmorSettings armor = ConfigPersistence.get().armor;
        ArmorIconsSettings icons = armor.icons;
        int armorValue = ArmorValueResolver.resolve(entity);
        // One icon per 2 points, rounded up: 7 armor gives 4 icons, the last one half.
        int count = (armorValue + 1) / 2;
        // An empty row is only drawn when showWhenEmpty let it through, and then it shows its empty icons.
        if (icons.showEmptyIcons || armorValue == 0) {
            // Armor 0 is always padded to the bar's capacity. Otherwise the row would hold no
            // icons, and submitIcons draws nothing for an empty list.
            count = Math.max(count, ArmorValueResolver.barCapacity(armorValue) / 2);
        }
        // Counted after padding, so the label includes empty icons. With 15 icons and a cap of 10,
        // 10 are drawn and the label reads "+5".
        int hidden = icons.capVisibleIcons ? Math.max(0, count - icons.maxVisibleIcons) : 0;
        List<HeartIndicatorRenderer.Icon> row = IntStream.range(0, count - hidden)
            .mapToObj(slot -> new HeartIndicatorRenderer.Icon(
                Identifier.withDefaultNamespace("hud/" + ArmorSprite.forSlot(slot, armorValue).spriteName()),
                HeartIndicatorRenderer.WHITE, 0.0F))
            .toList();
        HeartIndicatorRenderer.submitIcons(collector, poseStack, row, hidden, icons.showOverflowLabel, icons.overflowLabelPosition,
            icons.overflowLabelScale, armor.textColor, bottom, layerStep, nametagPass);
    }
}
