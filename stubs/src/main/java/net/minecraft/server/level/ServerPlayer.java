// Stand-in for Minecraft: a server player; its tick ends with its menu's broadcastChanges, which sends changed slots to clientInventory.
package net.minecraft.server.level;

import java.util.function.BiConsumer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    public BiConsumer<Integer, ItemStack> clientInventory;

    public ServerPlayer(ServerLevel level, String name) { super(level, name); }
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yaw) {
        setLevel(level);
        setPos(x, y, z);
        setYRot(yaw);
    }

    @Override
    public void tick() {
        super.tick();
        f_36096_.m_38946_();
    }
}
