// Stand-in for Minecraft's player: a living entity named by its profile.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public abstract class Player extends LivingEntity {
    private final String profileName;

    protected Player(String profileName) {
        super(EntityType.PLAYER, 20);
        this.profileName = profileName;
    }

    @Override
    public Component getName() {
        return Component.literal(profileName);
    }
}
