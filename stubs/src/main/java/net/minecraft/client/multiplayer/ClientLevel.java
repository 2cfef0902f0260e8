// Stand-in for Minecraft: the client's copy of a level (its dimension; the client sets its game time).
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(Level server) { super(server.m_46472_(), true); }
}
