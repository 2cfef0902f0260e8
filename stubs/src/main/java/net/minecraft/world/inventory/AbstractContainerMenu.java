// Stand-in for Minecraft: a player's menu; broadcastChanges syncs the inventory to the client.
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class AbstractContainerMenu {
    private final Player player;

    public AbstractContainerMenu(Player player) {
        this.player = player;
    }

    public void m_38946_() {
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.sendInventory();
        }
    }
}
