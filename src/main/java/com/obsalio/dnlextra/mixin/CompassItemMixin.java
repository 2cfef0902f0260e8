/*
 * Extends compasses in two places. Lodestone lookup falls back to a structure target read from the
 * tag. On the server, a pending stack is swapped during its inventory tick for what
 * StructureTreasureMap.resolveIncoming returns, and the rest of that tick is then skipped.
 */
package com.obsalio.dnlextra.mixin;

import com.obsalio.dnlextra.map.StructureCompass;
import com.obsalio.dnlextra.map.StructureTreasureMap;

import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CompassItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CompassItem.class)
public abstract class CompassItemMixin {

    @Inject(method = "getLodestonePosition", at = @At("RETURN"), cancellable = true)
    private static void dnlextra$parseLodestonePosition(CompoundTag pTag, CallbackInfoReturnable<GlobalPos> cir) {
        // A non-null vanilla result wins, so a lodestone position found in the tag is never
        // overridden by a structure target.
        if (cir.getReturnValue() != null) {
            return;
        }
        GlobalPos structureTarget = StructureCompass.readTarget(pTag);
        // When readTarget also gives null, the original null result stands.
        if (structureTarget != null) {
            cir.setReturnValue(structureTarget);
        }
    }

    @Inject(method = "inventoryTick", at = @At("HEAD"), cancellable = true)
    private void dnlextra$resolveStructureCompass(ItemStack stack, Level level, Entity entity, int slot, boolean selected,
            CallbackInfo ci) {
        // Resolution runs only for a ServerPlayer in a level without f_46443_ set; any other
        // holder keeps the normal tick.
        if (level.f_46443_ || !(entity instanceof ServerPlayer player)) {
            return;
        }
        if (!StructureTreasureMap.isPending(stack)) {
            return;
        }
        ItemStack resolved = StructureTreasureMap.resolveIncoming(stack, player.m_284548_(), player.m_20183_());
        // Null gives nothing to swap in, and getting the same instance back leaves nothing to
        // replace, so in both cases the normal tick runs.
        if (resolved == null || resolved == stack) {
            return;
        }
        // The slot index counts within the stack's own compartment, so m_6836_ writes it only when
        // f_35974_ holds this very instance there. Else only the identical instance from m_21206_
        // is replaced in the offhand, and the tick is cancelled even if neither matches.
        if (slot >= 0 && slot < player.m_150109_().f_35974_.size() && player.m_150109_().f_35974_.get(slot) == stack) {
            player.m_150109_().m_6836_(slot, resolved);
        } else if (player.m_21206_() == stack) {
            player.m_8061_(EquipmentSlot.OFFHAND, resolved);
        }
        ci.cancel();
    }
}
