/*
 * Mod entry point. The constructor wires the registries, a common-setup listener and the COMMON
 * config spec onto the mod event bus. Common setup then queues network registration followed by
 * the Dungeon Now Loading compat hook.
 */
package com.obsalio.dnlextra;

import com.mojang.logging.LogUtils;
import com.obsalio.dnlextra.compat.DungeonNowLoadingCompat;
import com.obsalio.dnlextra.config.DNLExtraConfig;
import com.obsalio.dnlextra.network.ModNetwork;
import com.obsalio.dnlextra.registry.ModRegistries;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(DNLExtra.MOD_ID)
public class DNLExtra {
    public static final String MOD_ID = "dnlextra";

    public static final String MOD_NAME = "Dungeon Now Loading: Extra";

    public static final Logger LOGGER = LogUtils.getLogger();

    public DNLExtra(FMLJavaModLoadingContext context) {
        IEventBus modBus = context.getModEventBus();

        ModRegistries.register(modBus);

        modBus.addListener(this::commonSetup);

        context.registerConfig(ModConfig.Type.COMMON, DNLExtraConfig.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers both calls out of the parallel setup event and runs them in this
        // order, with networking registered before the compat hook.
        event.enqueueWork(() -> {
            ModNetwork.register();
            DungeonNowLoadingCompat.onCommonSetup();
        });
        // This is logged right after queuing, so it can appear before the queued work has actually
        // run.
        LOGGER.info("{} common setup complete", MOD_NAME);
    }

    /**
     * Builds a ResourceLocation in this mod's namespace; for example, id("structure_compass")
     * gives dnlextra:structure_compass.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }
}
