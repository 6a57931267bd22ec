// Stand-in for Minecraft's zombie: a hostile living entity with 20 health.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class Zombie extends LivingEntity implements Enemy {
    public Zombie() {
        super(EntityType.ZOMBIE, 20);
    }
}
