// Stand-in for Minecraft's living entity render state: what extraction hands to submission.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.network.chat.Component;

public class LivingEntityRenderState {
    /** The name tag to draw, or null when the entity shows none. */
    public Component nameTag;
}
