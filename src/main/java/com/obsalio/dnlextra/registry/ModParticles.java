/*
 * Creates the deferred register for particle types under the mod id; entries reach Forge's
 * registry only after it is attached to the mod event bus.
 */
package com.obsalio.dnlextra.registry;

import com.obsalio.dnlextra.DNLExtra;

import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/** 粒子注册。现阶段无自定义粒子，留空占位。 */
public final class ModParticles {

    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, DNLExtra.MOD_ID);

    private ModParticles() {}
}
