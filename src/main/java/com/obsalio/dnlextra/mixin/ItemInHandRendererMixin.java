/*
 * Swaps the stack passed to renderItem for the result of ClientCompassTarget.stamp at method
 * start, so held items are drawn from the stamped stack; priority 10000 orders this mixin among
 * others on the class.
 */
package com.obsalio.dnlextra.mixin;

import com.obsalio.dnlextra.client.ClientCompassTarget;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(value = ItemInHandRenderer.class, priority = 10000)
public abstract class ItemInHandRendererMixin {

    @ModifyVariable(method = "renderItem", at = @At("HEAD"), argsOnly = true)
    private ItemStack dnlextra$stampHandCompass(ItemStack stack) {
        return ClientCompassTarget.stamp(stack);
    }
}
