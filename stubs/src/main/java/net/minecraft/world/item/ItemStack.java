// Stand-in for Minecraft's item stack: which item, or empty.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public record ItemStack(Identifier item) {
    public static final ItemStack EMPTY = new ItemStack(null);

    /**
     * Only a null item counts as empty; the game also counts air and a zero count.
     */
    public boolean isEmpty() {
        return item == null;
    }
}
