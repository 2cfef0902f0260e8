// Stand-in for Forge: the server is starting.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

public record ServerStartingEvent(MinecraftServer getServer) implements Event { }
