/*
 * Takes over the client-side compass angle calculation for any stack that m_150930_ matches
 * against Items.f_42522_, and gives it the value from StructureCompassAngle.INSTANCE instead.
 */
package com.obsalio.dnlextra.mixin;

import com.obsalio.dnlextra.client.StructureCompassAngle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.CompassItemPropertyFunction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CompassItemPropertyFunction.class)
public abstract class CompassItemPropertyFunctionMixin {

    @Inject(method = "unclampedCall", at = @At("HEAD"), cancellable = true)
    private void dnlextra$unclampedCall(ItemStack pStack, ClientLevel pLevel, LivingEntity pEntity, int pSeed, CallbackInfoReturnable<Float> cir) {
        if (!pStack.m_150930_(Items.f_42522_)) {
            return;
        }
        // Setting the return value at HEAD cancels the vanilla body, so the vanilla angle is never
        // computed for these stacks; other items fall through unchanged.
        cir.setReturnValue(StructureCompassAngle.INSTANCE.m_142187_(pStack, pLevel, pEntity, pSeed));
    }
}
