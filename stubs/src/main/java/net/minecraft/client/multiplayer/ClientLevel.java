// Stand-in for Minecraft: the client's copy of a level, mirroring the server level it shows.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Level server;

    public ClientLevel(Level server) {
        super(server.m_46472_(), true);
        this.server = server;
    }

    @Override
    public BlockPos getSharedSpawnPos() {
        return server.getSharedSpawnPos();
    }
}
