// Stand-in for Minecraft: the vanilla compass needle, here only spinning (the mod's mixin answers for every compass).
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class CompassItemPropertyFunction implements ClampedItemPropertyFunction {
    @Override
    public float m_142187_(ItemStack stack, ClientLevel level, LivingEntity entity, int seed) {
        return level == null ? 0.0F : Mth.m_14091_(level.m_46467_() / 20.0F + seed * 0.618F, 1.0F);
    }
}
