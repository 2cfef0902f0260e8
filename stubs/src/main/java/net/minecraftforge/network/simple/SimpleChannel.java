// Stand-in for Forge: a channel that encodes messages and, with a client in this process, delivers them to it.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.*;

public class SimpleChannel {
    private static int registered;
    private final ResourceLocation name;
    private final List<Message<?>> messages = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public static int messageCount() {
        return registered;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.add(new Message<>(id, type, encoder, decoder, handler));
        registered++;
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> type = (Message<M>) messages.stream().filter(m -> m.type == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name));
        FriendlyByteBuf out = new FriendlyByteBuf();
        out.m_130130_(type.id);
        type.encoder.accept(message, out);
        if (host.ModLoader.client) {
            FriendlyByteBuf in = new FriendlyByteBuf(out.toByteArray());
            int id = in.m_130242_();
            Message<M> received = (Message<M>) messages.stream().filter(m -> m.id == id).findFirst().orElseThrow();
            NetworkEvent.Context context = new NetworkEvent.Context();
            received.handler.accept(received.decoder.apply(in), () -> context);
            if (!context.getPacketHandled()) {
                throw new IllegalStateException("Message " + id + " on " + name + " was not marked handled");
            }
        }
    }

    private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }
}
