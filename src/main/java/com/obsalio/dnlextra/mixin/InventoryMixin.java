/*
 * Catches pending treasure maps as they enter a player's inventory on the server and inserts the
 * resolved stack in their place, so the map is converted before it lands in a slot.
 */
package com.obsalio.dnlextra.mixin;

import com.obsalio.dnlextra.map.StructureTreasureMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Inventory.class)
public abstract class InventoryMixin {

    @Shadow
    @Final
    public Player f_35978_;

    @Shadow
    public abstract boolean m_36040_(int slot, ItemStack stack);

    @Inject(method = "add(ILnet/minecraft/world/item/ItemStack;)Z", at = @At("HEAD"), cancellable = true)
    private void dnlextra$resolveTreasureMap(int slot, ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        // A missing player or a level with f_46443_ set leaves the add to vanilla.
        if (this.f_35978_ == null || this.f_35978_.m_9236_().f_46443_) {
            return;
        }
        if (!(this.f_35978_.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        if (!StructureTreasureMap.isPending(stack)) {
            return;
        }
        ItemStack resolved = StructureTreasureMap.resolveIncoming(stack, level, this.f_35978_.m_20183_());
        if (resolved == null || resolved == stack) {
            return;
        }
        // The resolved stack goes through the shadowed m_36040_ with the same slot, and on success
        // the incoming stack gets m_41764_(0). The returned flag replaces the vanilla result
        // either way, so the vanilla add never runs after a resolution, even when inserting
        // failed.
        boolean added = this.m_36040_(slot, resolved);
        if (added) {
            stack.m_41764_(0);
        }
        cir.setReturnValue(added);
    }
}
