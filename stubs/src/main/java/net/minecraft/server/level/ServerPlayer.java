// Stand-in for Minecraft: a server player; its menu's broadcastChanges sends share-tag copies to clientInventory.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    public Consumer<List<ItemStack>> clientInventory;

    public ServerPlayer(ServerLevel level, String name) { super(level, name); }
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yaw) {
        setLevel(level);
        setPos(x, y, z);
        setYRot(yaw);
    }
}
