// Stand-in for Minecraft's cow: a passive living entity with 10 health.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class Cow extends LivingEntity {
    public Cow() {
        super(EntityType.COW, 10);
    }
}
