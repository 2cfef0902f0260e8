// Stand-in for Forge: the server is stopping.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

public record ServerStoppingEvent(MinecraftServer server) implements Event { }
