/*
 * Creates the deferred register for block entity types under the mod id; its entries reach Forge's
 * registry only once it is attached to the mod event bus.
 */
package com.obsalio.dnlextra.registry;

import com.obsalio.dnlextra.DNLExtra;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/** 方块实体注册。现阶段无自定义方块，留空占位。 */
public final class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, DNLExtra.MOD_ID);

    private ModBlockEntities() {}
}
