// Stand-in for Minecraft: an item lying in the world, picked up by a nearby player.
package net.minecraft.world.entity.item;

import java.util.UUID;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item;
    private UUID target;
    public int pickupDelay;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(level);
        setPos(x, y, z);
        item = stack;
    }

    public ItemStack m_32055_() { return item; }
    public void m_32045_(ItemStack stack) { item = stack; }
    public void m_32061_() { pickupDelay = 0; }
    public void m_266426_(UUID target) { this.target = target; }

    @Override
    public void tick() {
        if (pickupDelay > 0) {
            pickupDelay--;
            return;
        }
        // No ageing, despawning, merging or motion here, unlike Minecraft's item tick.
        if (!(m_9236_() instanceof ServerLevel level)) return;
        for (ServerPlayer player : level.players()) {
            if ((target == null || target.equals(player.m_20148_())) && Math.abs(player.m_20185_() - m_20185_()) <= 1.5
                    && Math.abs(player.m_20186_() - m_20186_()) <= 2 && Math.abs(player.m_20189_() - m_20189_()) <= 1.5) {
                // Inserts directly, without Minecraft's pickup events, sound or statistics.
                player.m_150109_().m_36054_(item);
            }
        }
        if (item.m_41619_()) discard();
    }
}
