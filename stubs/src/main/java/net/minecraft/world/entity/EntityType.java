// Stand-in for Minecraft's entity types: id and height of the types the example and tests spawn.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public record EntityType(Identifier key, float height) {
    public static final EntityType ARMOR_STAND = new EntityType(Identifier.withDefaultNamespace("armor_stand"), 1.975F);
    public static final EntityType COW = new EntityType(Identifier.withDefaultNamespace("cow"), 1.4F);
    public static final EntityType PLAYER = new EntityType(Identifier.withDefaultNamespace("player"), 1.8F);
    public static final EntityType ZOMBIE = new EntityType(Identifier.withDefaultNamespace("zombie"), 1.95F);

    public static Identifier getKey(EntityType type) {
        return type.key;
    }

    public Component getDescription() {
        return Component.translatable("entity." + key.getNamespace() + "." + key.getPath());
    }
}
