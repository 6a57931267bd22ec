/*
 * Hooks the start of the client's attack call and forwards only the target entity; the attacking
 * player argument is not used.
 */
package dev.valtaren.healthindicatorsimple.mixin;

import dev.valtaren.healthindicatorsimple.client.filter.IndicatorVisibilityService;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Tells the visibility service which entity the local player attacks, for the only-when-attacked condition. */
@Mixin(MultiPlayerGameMode.class)
public abstract class MultiPlayerGameModeMixin {
    /**
     * HEAD means the target is recorded before any vanilla code in the method runs, including any
     * early return it may take.
     */
    @Inject(method = "attack", at = @At("HEAD"))
    private void healthIndicatorSimple$rememberAttack(Player player, Entity target, CallbackInfo ci) {
        IndicatorVisibilityService.onAttack(target);
    }
}
