// Stand-in for Minecraft: a living entity's random source.
package net.minecraft.world.entity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final RandomSource random = new RandomSource(m_20148_().getLeastSignificantBits());

    protected LivingEntity(Level level) { super(level); }
    public RandomSource m_217043_() { return random; }
}
