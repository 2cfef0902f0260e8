/*
 * Client wiring for the structure compass. The outer class listens on the mod bus: it registers
 * the "angle" item property and adds an extra 2D model. After baking, it swaps the compass's
 * inventory model for a StructureCompassBakedModel that shows the 2D model in GUI-like contexts
 * and the original model elsewhere. The nested Tooltips class listens on the Forge bus, feeds
 * ClientCompassTarget every client tick and appends map and compass lines to tooltips.
 */
package com.obsalio.dnlextra.client;

import com.obsalio.dnlextra.DNLExtra;
import com.obsalio.dnlextra.map.StructureCompass;
import com.obsalio.dnlextra.map.StructureTreasureMap;
import com.obsalio.dnlextra.registry.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = DNLExtra.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class DNLExtraClient {
    private DNLExtraClient() {
    }

    @SubscribeEvent
    public static void onClientSetup(final FMLClientSetupEvent event) {
        // ItemProperties.register is queued onto the main thread rather than run inside the
        // parallel setup event.
        event.enqueueWork(DNLExtraClient::registerAngle);
    }

    @SubscribeEvent
    public static void onRegisterReloadListeners(final RegisterClientReloadListenersEvent event) {
        // Runs the registration again from this event; registerAngle has no guard, so each path
        // registers anew.
        registerAngle();
    }

    /**
     * Called from three paths: client setup, reload-listener registration and the first client
     * tick in Tooltips. Each call binds StructureCompassAngle.INSTANCE to the "angle" property of
     * the structure compass.
     */
    static void registerAngle() {
        ItemProperties.register(
            ModItems.STRUCTURE_COMPASS.get(),
            new ResourceLocation("angle"),
            StructureCompassAngle.INSTANCE
        );
        DNLExtra.LOGGER.info("{} structure compass angle registered", DNLExtra.MOD_NAME);
    }

    @SubscribeEvent
    public static void onRegisterAdditionalModels(final ModelEvent.RegisterAdditional event) {
        // Registers the 2D model so that it is baked and can be fetched in onModifyBakingResult.
        event.register(new ResourceLocation(DNLExtra.MOD_ID, "item/structure_compass_2d"));
    }

    @SubscribeEvent
    public static void onModifyBakingResult(final ModelEvent.ModifyBakingResult event) {
        ModelResourceLocation itemId = new ModelResourceLocation(DNLExtra.id("structure_compass"), "inventory");
        BakedModel held = event.getModels().get(itemId);
        // The 2D model is looked up first under its plain id, then under an inventory
        // ModelResourceLocation.
        BakedModel gui = event.getModels().get(new ResourceLocation(DNLExtra.MOD_ID, "item/structure_compass_2d"));
        if (gui == null) {
            gui = event.getModels().get(new ModelResourceLocation(DNLExtra.id("structure_compass_2d"), "inventory"));
        }
        // If either model is missing, the original baked model stays in place and only a warning
        // is logged.
        if (held == null) {
            DNLExtra.LOGGER.warn("Missing baked model for {}", itemId);
            return;
        }
        if (gui == null) {
            DNLExtra.LOGGER.warn("Missing 2D compass model; hand and GUI both use 3D frames");
            return;
        }
        // Replaces the entry under the item's own inventory key, so the item renders through the
        // composite.
        event.getModels().put(itemId, new StructureCompassBakedModel(gui, held));
        DNLExtra.LOGGER.info("Structure compass GUI=2D hand=A3DS compass_XX");
    }

    /**
     * No bus is given, so these handlers use the default Forge event bus rather than the mod bus.
     */
    @Mod.EventBusSubscriber(modid = DNLExtra.MOD_ID, value = Dist.CLIENT)
    public static final class Tooltips {
        /**
         * Makes the tick handler call registerAngle only once, on the first END tick.
         */
        private static boolean angleRegistered;

        private Tooltips() {
        }

        @SubscribeEvent
        public static void onClientTick(final TickEvent.ClientTickEvent event) {
            // Only the END phase does work, so the handler acts once per tick.
            if (event.phase != TickEvent.Phase.END) {
                return;
            }
            if (!angleRegistered) {
                angleRegistered = true;
                DNLExtraClient.registerAngle();
            }
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91074_ == null) {
                ClientCompassTarget.clear();
                return;
            }
            ClientCompassTarget.scan(minecraft.f_91074_);
        }

        @SubscribeEvent
        public static void onTooltip(final ItemTooltipEvent event) {
            ItemStack stack = event.getItemStack();
            // The pending line needs both a structure id and the pending flag from
            // StructureTreasureMap.
            ResourceLocation id = StructureTreasureMap.readStructureId(stack);
            if (id != null && StructureTreasureMap.isPending(stack)) {
                event.getToolTip().add(
                    Component.m_237110_("dnlextra.map.pending", id.toString())
                        .m_130940_(ChatFormatting.GRAY)
                );
            }
            // Any stack with a stored target gets a line with the target's three coordinates and
            // its dimension id; this read does not check the item type.
            GlobalPos target = StructureCompass.readTarget(stack.m_41783_());
            if (target != null) {
                event.getToolTip().add(
                    Component.m_237110_(
                        "dnlextra.compass.target",
                        target.m_122646_().m_123341_(),
                        target.m_122646_().m_123342_(),
                        target.m_122646_().m_123343_(),
                        target.m_122640_().m_135782_().toString()
                    ).m_130940_(ChatFormatting.DARK_GRAY)
                );
            }
        }
    }
}
