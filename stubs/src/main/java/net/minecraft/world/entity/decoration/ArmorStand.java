// Stand-in for Minecraft's armor stand: a living entity that is no mob.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class ArmorStand extends LivingEntity {
    public ArmorStand() {
        super(EntityType.ARMOR_STAND, 20);
    }
}
