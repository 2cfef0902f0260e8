/*
 * Connects seven deferred registers to the mod event bus so each creates its entries when Forge
 * fires its registry events; this call must come before those events fire.
 */
package com.obsalio.dnlextra.registry;

import net.minecraftforge.eventbus.api.IEventBus;

/** Attaches every deferred register of this package to the mod bus. */
public final class ModRegistries {

    private ModRegistries() {}

    public static void register(IEventBus modBus) {
        ModItems.ITEMS.register(modBus);
        ModBlocks.BLOCKS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModEntities.ENTITY_TYPES.register(modBus);
        ModMenus.MENUS.register(modBus);
        ModParticles.PARTICLE_TYPES.register(modBus);
        ModSounds.SOUND_EVENTS.register(modBus);
    }
}
