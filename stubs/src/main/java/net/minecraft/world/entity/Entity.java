// Stand-in for Minecraft: an entity with a level, position, yaw and UUID.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class Entity {
    private static long ids;
    /**
     * Sequential UUIDs here; Minecraft's are random.
     */
    private final UUID uuid = new UUID(0, ++ids);
    private Level level;
    private double x, y, z;
    private float yRot;
    private boolean removed;

    public Entity(Level level) { this.level = level; }
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float m_213816_() { return yRot; }
    public UUID m_20148_() { return uuid; }
    /**
     * Class simple name here, not Minecraft's entity type name.
     */
    public Component m_5446_() { return Component.m_237113_(getClass().getSimpleName()); }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }
    /**
     * Does nothing here, unlike Minecraft.
     */
    public void tick() { }
}
