// Stand-in for Minecraft's entity render dispatcher: one renderer for every living entity.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    private final LivingEntityRenderer livingRenderer = new LivingEntityRenderer();

    public LivingEntityRenderer getRenderer(Entity entity) {
        return livingRenderer;
    }

    /** Squared distance from the camera, which is the camera entity's position here. */
    public double distanceToSqr(Entity entity) {
        return entity.distanceToSqr(Minecraft.getInstance().getCameraEntity());
    }
}
