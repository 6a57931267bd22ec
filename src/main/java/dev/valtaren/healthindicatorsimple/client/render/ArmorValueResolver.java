/*
 * Works out one armor number for a living entity and turns it into the bar's capacity, fill ratio
 * and label. resolve tries the entity's own armor value first, then the armor attribute, then a
 * count of worn armor pieces, and the bar helpers work from that result.
 */
package dev.valtaren.healthindicatorsimple.client.render;

import java.util.Locale;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

/** Resolves armor value from entity state, attributes, or equipped item count. */
public final class ArmorValueResolver {

    public static final int VANILLA_ARMOR_CAP = 20;

    private ArmorValueResolver() {
    }

    public static int resolve(LivingEntity entity) {
        int armorValue = Math.max(0, entity.getArmorValue());
        if (armorValue > 0) {
            return armorValue;
        }

        if (entity.getAttributes().hasAttribute(Attributes.ARMOR)) {
            // Rounds up, so an attribute value of 3.2 gives 4 rather than dropping the fraction.
            armorValue = (int) Math.ceil(entity.getAttributeValue(Attributes.ARMOR));
            if (armorValue > 0) {
                return armorValue;
            }
        }

        return countEquippedArmorPoints(entity);
    }

    public static boolean hasVisibleArmor(LivingEntity entity) {
        return resolve(entity) > 0;
    }

    /**
     * The bar never holds fewer than 20 points: 12 armor gives capacity 20, while 30 armor gives
     * capacity 30.
     */
    public static int barCapacity(int armorValue) {
        return Math.max(VANILLA_ARMOR_CAP, Math.max(0, armorValue));
    }

    public static float barFillRatio(int armorValue) {
        int capacity = barCapacity(armorValue);
        if (capacity <= 0) {
            return 0f;
        }

        // For 12 armor the ratio is 12/20 = 0.6, and 30 armor gives 30/30 = 1; a negative value
        // clamps to 0.
        return Mth.clamp((float) armorValue / capacity, 0f, 1f);
    }

    public static String formatBarLabel(int armorValue) {
        return String.format(Locale.ROOT, "%d/%d", Math.max(0, armorValue), barCapacity(armorValue));
    }

    /**
     * Last fallback in resolve, giving two points for each non-empty humanoid armor slot, whatever
     * item is in it.
     */
    private static int countEquippedArmorPoints(LivingEntity entity) {
        int points = 0;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.getType() != EquipmentSlot.Type.HUMANOID_ARMOR) {
                continue;
            }

            ItemStack stack = entity.getItemBySlot(slot);
            if (!stack.isEmpty()) {
                points += 2;
            }
        }
        return points;
    }
}
