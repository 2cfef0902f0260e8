// Stand-in for Minecraft: a player's menu; broadcastChanges sends the client share-tag copies of the inventory.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AbstractContainerMenu {
    private final Player player;

    public AbstractContainerMenu(Player player) { this.player = player; }

    public void m_38946_() {
        if (!(player instanceof ServerPlayer serverPlayer) || serverPlayer.clientInventory == null) return;
        List<ItemStack> copies = new ArrayList<>();
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
            ItemStack stack = player.m_150109_().m_8020_(slot), copy = stack.m_41777_();
            if (!copy.m_41619_()) {
                var share = stack.getShareTag();
                copy.m_41751_(share == null ? null : share.m_6426_());
            }
            copies.add(copy);
        }
        serverPlayer.clientInventory.accept(copies);
    }
}
