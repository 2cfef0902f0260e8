// Stand-in for Minecraft: a player's menu; broadcastChanges sends the client share-tag copies of the slots changed since the last send.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AbstractContainerMenu {
    private final Player player;
    private final List<ItemStack> sent = new ArrayList<>(Collections.nCopies(41, ItemStack.f_41583_));

    public AbstractContainerMenu(Player player) { this.player = player; }

    /**
     * No carried-item or data-slot sync here, unlike Minecraft.
     */
    public void m_38946_() {
        if (!(player instanceof ServerPlayer serverPlayer) || serverPlayer.clientInventory == null) return;
        // Keys by inventory slot, not InventoryMenu's slot numbering as in Minecraft.
        for (int slot = 0; slot < sent.size(); slot++) {
            ItemStack now = player.m_150109_().m_8020_(slot).m_41777_(), last = sent.get(slot);
            if (now.m_41720_() == last.m_41720_() && now.m_41613_() == last.m_41613_() && Objects.equals(now.m_41783_(), last.m_41783_())) continue;
            sent.set(slot, now);
            ItemStack copy = now.m_41777_();
            if (!copy.m_41619_()) {
                var share = now.getShareTag();
                copy.m_41751_(share == null ? null : share.m_6426_());
            }
            serverPlayer.clientInventory.accept(slot, copy);
        }
    }
}
