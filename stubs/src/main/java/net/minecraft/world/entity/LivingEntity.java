// Stand-in for Minecraft's living entity: health, absorption, armor, equipment, effects, hurt time.
// Adding an effect also sets the effect particles that the server would sync to every client.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<List<ParticleOptions>> DATA_EFFECT_PARTICLES = new EntityDataAccessor<>(1);
    private final AttributeMap attributes = new AttributeMap();
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float absorption;
    public int hurtTime;

    protected LivingEntity(EntityType type, double maxHealth) {
        super(type);
        attributes.register(Attributes.MAX_HEALTH, maxHealth);
        attributes.register(Attributes.ARMOR, 0);
        health = (float) maxHealth;
        entityData.set(DATA_EFFECT_PARTICLES, List.of());
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float value) {
        health = Math.clamp(value, 0F, getMaxHealth());
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float getAbsorptionAmount() {
        return absorption;
    }

    /**
     * Clamps only from below, at zero; the game also caps absorption at the entity's
     * max-absorption attribute.
     */
    public void setAbsorptionAmount(float value) {
        absorption = Math.max(0F, value);
    }

    public int getArmorValue() {
        return (int) Math.floor(getAttributeValue(Attributes.ARMOR));
    }

    public AttributeMap getAttributes() {
        return attributes;
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.getInstance(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getValue(attribute);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    /**
     * Always replaces any instance of the same effect and returns true; the game first checks
     * whether the entity can be affected, merges the new instance with an existing one of that
     * effect, and may return false.
     */
    public boolean addEffect(MobEffectInstance instance) {
        activeEffects.put(instance.getEffect(), instance);
        entityData.set(DATA_EFFECT_PARTICLES, activeEffects.keySet().stream()
            .<ParticleOptions>map(effect -> ColorParticleOption.create(ParticleTypes.ENTITY_EFFECT, 0xFF000000 | effect.value().getColor()))
            .toList());
        return true;
    }

    /** What the client does when the server reports that this entity was hurt. */
    public void animateHurt(float yaw) {
        hurtTime = 10;
    }

    @Override
    public void tick() {
        super.tick();
        if (hurtTime > 0) {
            hurtTime--;
        }
    }
}
