// Stand-in for Minecraft: a server player; broadcastChanges sends share-tag copies to clientInventory.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    public Consumer<List<ItemStack>> clientInventory;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yaw) {
        setLevel(level);
        setPos(x, y, z);
        setYRot(yaw);
    }

    public void sendInventory() {
        if (clientInventory == null) {
            return;
        }
        List<ItemStack> copies = new ArrayList<>();
        for (int slot = 0; slot < m_150109_().m_6643_(); slot++) {
            ItemStack stack = m_150109_().m_8020_(slot);
            ItemStack copy = stack.m_41777_();
            if (!copy.m_41619_()) {
                CompoundTag share = stack.getShareTag();
                copy.m_41751_(share == null ? null : share.m_6426_());
            }
            copies.add(copy);
        }
        clientInventory.accept(copies);
    }
}
