/*
 * Makes property lookups return StructureCompassAngle.INSTANCE for the minecraft:angle property of
 * the registered structure compass item. Its needle then comes from the same function the vanilla
 * compass is redirected to in CompassItemPropertyFunctionMixin.
 */
package com.obsalio.dnlextra.mixin;

import com.obsalio.dnlextra.client.StructureCompassAngle;
import com.obsalio.dnlextra.registry.ModItems;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Intercept getProperty to return CompassItemPropertyFunctionMixin-equivalent for structure compass. */
@Mixin(ItemProperties.class)
public abstract class ItemPropertiesMixin {

    @Inject(method = "getProperty", at = @At("HEAD"), cancellable = true)
    private static void dnlextra$compassAngle(Item pItem, ResourceLocation pName, CallbackInfoReturnable<ItemPropertyFunction> cir) {
        // Until the registry object is present there is nothing to compare against, so every
        // lookup falls through to vanilla.
        if (!ModItems.STRUCTURE_COMPASS.isPresent()) {
            return;
        }
        // Namespace and path must both match, so other properties, or minecraft:angle on other
        // items, keep their vanilla functions.
        if (pItem == ModItems.STRUCTURE_COMPASS.get()
                && "minecraft".equals(pName.m_135827_())
                && "angle".equals(pName.m_135815_())) {
            cir.setReturnValue(StructureCompassAngle.INSTANCE);
        }
    }
}
