/*
 * Runs every stack given to getModel and renderStatic through ClientCompassTarget.stamp at method
 * start, so both model selection and static rendering work from the stamped stack, matching the
 * hand renderer hook.
 */
package com.obsalio.dnlextra.mixin;

import com.obsalio.dnlextra.client.ClientCompassTarget;

import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(value = ItemRenderer.class, priority = 10000)
public abstract class ItemRendererMixin {

    /**
     * Stamping here matters because the model itself is picked from the stack's data.
     */
    @ModifyVariable(method = "getModel", at = @At("HEAD"), argsOnly = true)
    private ItemStack dnlextra$stampCompassModel(ItemStack stack) {
        return ClientCompassTarget.stamp(stack);
    }

    @ModifyVariable(method = "renderStatic", at = @At("HEAD"), argsOnly = true)
    private ItemStack dnlextra$stampCompassStatic(ItemStack stack) {
        return ClientCompassTarget.stamp(stack);
    }
}
