// Stand-in for Forge: the server is starting.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

public record ServerStartingEvent(MinecraftServer server) implements Event {
    public MinecraftServer getServer() { return server; }
}
