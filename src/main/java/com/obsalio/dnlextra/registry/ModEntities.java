/*
 * Creates the deferred register for entity types under the mod id; entries reach Forge's registry
 * only after it is attached to the mod event bus.
 */
package com.obsalio.dnlextra.registry;

import com.obsalio.dnlextra.DNLExtra;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/** 实体注册。现阶段无自定义实体，留空占位。 */
public final class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, DNLExtra.MOD_ID);

    private ModEntities() {}
}
