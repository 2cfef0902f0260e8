/*
 * Carries a slot index and a compound tag. decode reads the two fields in the order that encode
 * writes them, and handle queues CompassNbtPacketClient.apply on the main thread, but only when
 * running on the client.
 */
package com.obsalio.dnlextra.network;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class CompassNbtPacket {

    private final int slot;
    private final CompoundTag tag;

    public CompassNbtPacket(int slot, CompoundTag tag) {
        this.slot = slot;
        this.tag = tag;
    }

    public static CompassNbtPacket decode(FriendlyByteBuf buf) {
        int slot = buf.m_130242_();
        CompoundTag tag = buf.m_130260_();
        return new CompassNbtPacket(slot, tag);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(slot);
        buf.m_130079_(tag);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        // unsafeRunWhenOn keeps the client-only class from being touched on a dedicated server;
        // the packet is marked handled right after queueing.
        context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> CompassNbtPacketClient.apply(slot, tag)));
        context.get().setPacketHandled(true);
    }
}
