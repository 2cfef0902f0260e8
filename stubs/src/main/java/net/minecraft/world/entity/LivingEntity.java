// Stand-in for Minecraft: a living entity's hands and random source.
package net.minecraft.world.entity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final RandomSource random = new RandomSource(m_20148_().getLeastSignificantBits());

    protected LivingEntity(Level level) {
        super(level);
    }

    public abstract ItemStack m_21205_();

    public abstract ItemStack m_21206_();

    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);

    public RandomSource m_217043_() {
        return random;
    }
}
