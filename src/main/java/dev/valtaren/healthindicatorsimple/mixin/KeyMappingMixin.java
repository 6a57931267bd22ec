package dev.valtaren.healthindicatorsimple.mixin;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reads the key a mapping is bound to now, which the config screen shows and edits. */
@Mixin(KeyMapping.class)
public interface KeyMappingMixin {
    /**
     * The string must match KeyMapping's private field name, or the accessor fails to apply.
     */
    @Accessor("key")
    InputConstants.Key healthIndicatorSimple$getBoundKey();
}
