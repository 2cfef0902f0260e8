// Stand-in for Minecraft: the integrated client (local player, client levels, ticks and one frame per tick).
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public ClientLevel level;
    private final ModelManager modelManager = new ModelManager();
    public final ItemRenderer itemRenderer = new ItemRenderer(modelManager);
    public final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer(itemRenderer);
    private ServerPlayer serverPlayer;

    public static Minecraft m_91087_() { return INSTANCE; }

    public static void start(MinecraftServer server, ServerPlayer player) {
        Minecraft mc = INSTANCE;
        host.ModLoader.postToMods(new RegisterClientReloadListenersEvent());
        mc.modelManager.reload();
        mc.serverPlayer = player;
        mc.sync();
        player.clientInventory = (slot, stack) -> mc.f_91074_.m_150109_().m_6836_(slot, stack);
        player.f_36095_.m_38946_();
    }

    /**
     * Copies level, game time, position, rotation and selected slot straight from the server
     * player; the game's client gets them from packets.
     */
    private void sync() {
        ServerLevel server = serverPlayer.m_284548_();
        if (level == null || level.m_46472_() != server.m_46472_()) level = new ClientLevel(server);
        level.setGameTime(server.m_46467_());
        if (f_91074_ == null) f_91074_ = new LocalPlayer(level, serverPlayer.getName());
        f_91074_.setLevel(level);
        f_91074_.setPos(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_());
        f_91074_.setYRot(serverPlayer.getYRot());
        f_91074_.m_150109_().f_35977_ = serverPlayer.m_150109_().f_35977_;
    }

    /**
     * Unlike the game, frames are not separate from ticks: each tick syncs, then draws the hotbar
     * and main hand once.
     */
    public void tick() {
        sync();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        itemRenderer.drawn.clear();
        for (int slot = 0; slot < 9; slot++) {
            ItemStack stack = f_91074_.m_150109_().m_8020_(slot);
            if (!stack.m_41619_()) itemRenderer.renderStatic(f_91074_, stack, ItemDisplayContext.GUI, false, new PoseStack(), level, slot + 1);
        }
        itemInHandRenderer.renderItem(f_91074_, f_91074_.m_21205_(), ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, false, new PoseStack());
    }
}
