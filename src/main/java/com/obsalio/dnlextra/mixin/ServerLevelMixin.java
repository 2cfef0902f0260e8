/*
 * When DNLExtraConfig.optimizeDungeonMaps is on, searches whose tag FastDungeonMapLocator treats
 * as a dungeon map destination bypass vanilla findNearestMapStructure. They go to
 * FastDungeonMapLocator.find with the same level, tag, origin and radius.
 */
package com.obsalio.dnlextra.mixin;

import com.obsalio.dnlextra.config.DNLExtraConfig;
import com.obsalio.dnlextra.optimize.FastDungeonMapLocator;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerLevel.class)
public abstract class ServerLevelMixin {

    @Inject(method = "findNearestMapStructure", at = @At("HEAD"), cancellable = true)
    private void dnlextra$fastDungeonLocate(TagKey<Structure> pStructureTag, BlockPos pPos, int pSearchRadius, boolean pSkipSolved,
            CallbackInfoReturnable<BlockPos> cir) {
        // A disabled option or a null tag keeps the vanilla search.
        if (!DNLExtraConfig.optimizeDungeonMaps || pStructureTag == null) {
            return;
        }
        if (!FastDungeonMapLocator.isDungeonMapDestination(pStructureTag)) {
            return;
        }
        ServerLevel self = (ServerLevel) (Object) this;
        // Whatever find returns, null included, becomes the result, because setting it cancels the
        // vanilla search.
        cir.setReturnValue(FastDungeonMapLocator.find(self, pStructureTag, pPos, pSearchRadius));
    }
}
