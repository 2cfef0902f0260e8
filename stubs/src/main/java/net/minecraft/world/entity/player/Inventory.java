// Stand-in for Minecraft: a player inventory (36 main, 4 armor, 1 offhand).
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final List<ItemStack> slots = new ArrayList<>(Collections.nCopies(41, ItemStack.f_41583_));
    public final List<ItemStack> f_35974_ = slots.subList(0, 36);
    public final Player f_35978_;
    public int f_35977_;

    public Inventory(Player player) { f_35978_ = player; }
    public int m_6643_() { return slots.size(); }
    public ItemStack m_8020_(int slot) { return slot < 0 || slot >= m_6643_() ? ItemStack.f_41583_ : slots.get(slot); }
    public void m_6836_(int slot, ItemStack stack) { slots.set(slot, stack); }
    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }
    public boolean m_36054_(ItemStack stack) { return m_36040_(-1, stack); }

    public boolean m_36040_(int slot, ItemStack stack) {
        if (stack.m_41619_()) return false;
        if (slot < 0) {
            // Merges only into main slots in order; Minecraft tries the selected and offhand
            // stacks first.
            for (ItemStack have : f_35974_) {
                // Damaged items merge here too, unlike Minecraft.
                if (!have.m_41619_() && have.m_41720_() == stack.m_41720_() && Objects.equals(have.m_41783_(), stack.m_41783_())) {
                    int moved = Math.min(stack.m_41613_(), have.getMaxStackSize() - have.m_41613_());
                    have.m_41764_(have.m_41613_() + moved);
                    stack.m_41764_(stack.m_41613_() - moved);
                }
            }
            for (int i = 0; i < 36 && slot < 0; i++) slot = f_35974_.get(i).m_41619_() ? i : -1;
        }
        if (!stack.m_41619_() && slot >= 0 && m_8020_(slot).m_41619_()) {
            m_6836_(slot, stack.m_41777_());
            stack.m_41764_(0);
        }
        return stack.m_41619_();
    }

    public void tick() {
        for (int slot = 0; slot < m_6643_(); slot++) {
            int index = slot < 36 ? slot : slot < 40 ? slot - 36 : 0; // the index within its compartment: main, armor, offhand
            m_8020_(slot).inventoryTick(f_35978_.m_9236_(), f_35978_, index, index == f_35977_);
        }
    }
}
