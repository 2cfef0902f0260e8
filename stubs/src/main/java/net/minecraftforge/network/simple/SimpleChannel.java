// Stand-in for Forge: encodes messages and delivers them to the client.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.*;

public class SimpleChannel {
    private static int registered;
    private final Map<Class<?>, Consumer<Object>> senders = new HashMap<>();

    public static int messageCount() { return registered; }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        registered++;
        senders.put(type, message -> {
            FriendlyByteBuf out = new FriendlyByteBuf();
            encoder.accept(type.cast(message), out);
            if (host.ModLoader.client) {
                NetworkEvent.Context context = new NetworkEvent.Context();
                handler.accept(decoder.apply(new FriendlyByteBuf(out.toByteArray())), () -> context);
                // Forge never throws when a handler leaves a packet unhandled; this fails loudly
                // instead.
                if (!context.getPacketHandled()) throw new IllegalStateException(message + " was not marked handled");
            }
        });
    }

    /**
     * The target is ignored.
     */
    public void send(PacketDistributor.PacketTarget target, Object message) { senders.get(message.getClass()).accept(message); }
}
