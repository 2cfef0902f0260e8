package com.obsalio.dnlextra.mixin;

import com.obsalio.dnlextra.map.StructureTreasureMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Resolves pending maps before the vanilla inventory tick logic runs.
 */
@Mixin(MapItem.class)
public abstract class MapItemMixin {

    /**
     * On the server, pending maps are swapped for their resolved stack before vanilla map ticking.
     * Cancelling skips that ticking for the stack that was just replaced.
     */
    @Inject(method = "inventoryTick", at = @At("HEAD"), cancellable = true)
    private void dnlextra$resolveTreasureMap(ItemStack stack, Level level, Entity entity, int slot, boolean selected, CallbackInfo ci) {
        if (level.f_46443_ || !(entity instanceof ServerPlayer player)) {
            return;
        }
        if (!StructureTreasureMap.isPending(stack)) {
            return;
        }
        ItemStack resolved = StructureTreasureMap.resolveIncoming(stack, player.m_284548_(), player.m_20183_());
        // Null means nothing was resolved. Nothing is replaced, and vanilla ticking continues.
        if (resolved == null) {
            return;
        }
        if (resolved == stack) {
            return;
        }
        // The slot index counts within the stack's own compartment, so m_6836_ writes it only when
        // f_35974_ holds this very instance there. Else only the identical instance from m_21206_
        // is put back in the offhand, and the tick is still cancelled if neither matches.
        if (slot >= 0 && slot < player.m_150109_().f_35974_.size() && player.m_150109_().f_35974_.get(slot) == stack) {
            player.m_150109_().m_6836_(slot, resolved);
        } else if (player.m_21206_() == stack) {
            player.m_8061_(EquipmentSlot.OFFHAND, resolved);
        }
        ci.cancel();
    }
}
