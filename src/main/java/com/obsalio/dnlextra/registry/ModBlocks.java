/*
 * Creates the deferred register for blocks under the mod id; entries reach Forge's registry only
 * after it is attached to the mod event bus.
 */
package com.obsalio.dnlextra.registry;

import com.obsalio.dnlextra.DNLExtra;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/** 方块注册。现阶段无自定义方块，留空占位。 */
public final class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, DNLExtra.MOD_ID);

    private ModBlocks() {}
}
