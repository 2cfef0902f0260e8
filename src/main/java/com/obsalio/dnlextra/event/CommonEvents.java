/*
 * Forge event handlers that tie the mod to the server's life cycle and resolve pending locator
 * items. They register the give-map command and add a reload listener that rereads the config.
 * They empty FastDungeonMapLocator's state when a server starts or stops, and clear one dimension
 * when its ServerLevel unloads. Dropped item entities and every slot of each ServerPlayer's
 * inventory go through StructureTreasureMap.resolveIncoming. Finished compasses also have their
 * tag sent to the owning player.
 */
package com.obsalio.dnlextra.event;

import com.obsalio.dnlextra.DNLExtra;
import com.obsalio.dnlextra.command.GiveStructureMapCommand;
import com.obsalio.dnlextra.config.ConfigReloader;
import com.obsalio.dnlextra.config.DNLExtraConfig;
import com.obsalio.dnlextra.map.StructureCompass;
import com.obsalio.dnlextra.map.StructureTreasureMap;
import com.obsalio.dnlextra.network.CompassNbtPacket;
import com.obsalio.dnlextra.network.ModNetwork;
import com.obsalio.dnlextra.optimize.FastDungeonMapLocator;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.Unit;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = DNLExtra.MOD_ID)
public final class CommonEvents {
    private CommonEvents() {
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        GiveStructureMapCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onAddReloadListeners(AddReloadListenerEvent event) {
        // The first override only returns Unit.INSTANCE, and the second calls
        // ConfigReloader.reloadFromDisk, so every resource reload also rereads the mod's config.
        event.addListener(new SimplePreparableReloadListener<>() {
            @Override
            protected Unit m_5944_(ResourceManager resourceManager, ProfilerFiller profiler) {
                return Unit.INSTANCE;
            }

            @Override
            protected void m_5787_(Unit object, ResourceManager resourceManager, ProfilerFiller profiler) {
                ConfigReloader.reloadFromDisk();
            }
        });
    }

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        // Clearing at both start and stop empties whatever FastDungeonMapLocator holds before a
        // new server begins and after one ends.
        FastDungeonMapLocator.clearAll();
        if (DNLExtraConfig.debugLogging) {
            DNLExtra.LOGGER.info("{} attached to server {}", DNLExtra.MOD_NAME, event.getServer().m_129916_());
        }
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        FastDungeonMapLocator.clearAll();
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            // Only the unloading dimension is cleared, keyed by its id, so other dimensions keep
            // their entries.
            FastDungeonMapLocator.clearDimension(serverLevel.m_46472_().m_135782_());
        }
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Levels where m_5776_ is true, and levels that are not a ServerLevel, are skipped because
        // resolveIncoming needs a ServerLevel to search.
        if (event.getLevel().m_5776_() || !(event.getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }
        if (event.getEntity() instanceof ItemEntity itemEntity) {
            ItemStack stack = itemEntity.m_32055_();
            ItemStack resolved = StructureTreasureMap.resolveIncoming(stack, serverLevel, itemEntity.m_20183_());
            // Null means the item is not pending or an attempt just failed, and the same stack
            // means a retry is still waiting, so only a new stack replaces the entity's item.
            if (resolved != null && resolved != stack) {
                itemEntity.m_32045_(resolved);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Handles each tick once, at the END phase, and only for levels whose f_46443_ is false.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }
        if (event.player instanceof ServerPlayer player) {
            Inventory inventory = player.m_150109_();
            // Every slot is tried each tick, but isPending and the nextTry delay in
            // resolveIncoming hold a failed slot back until m_46467_ has moved 40 further.
            for (int slot = 0; slot < inventory.m_6643_(); slot++) {
                ItemStack stack = inventory.m_8020_(slot);
                ItemStack resolved = StructureTreasureMap.resolveIncoming(stack, player.m_284548_(), player.m_20183_());
                if (resolved == null || resolved == stack) {
                    continue;
                }

                inventory.m_6836_(slot, resolved);
                player.f_36095_.m_38946_();
                // Compass results also send the slot index and the result of m_41783_ to this
                // player alone through CompassNbtPacket, which carries the lodestone keys written
                // by StructureCompass.writeTarget.
                if (StructureCompass.isAnyCompass(resolved) && resolved.m_41782_()) {
                    ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                            new CompassNbtPacket(slot, resolved.m_41783_()));
                }
            }
        }
    }
}
