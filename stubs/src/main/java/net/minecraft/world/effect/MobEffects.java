// Stand-in for Minecraft's mob effects: those the hearts react to, with the game's colours.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> POISON = Holder.direct(new MobEffect(0x87A363));
    public static final Holder<MobEffect> WITHER = Holder.direct(new MobEffect(0x736156));
    public static final Holder<MobEffect> REGENERATION = Holder.direct(new MobEffect(0xCD5CAB));

    private MobEffects() {
    }
}
