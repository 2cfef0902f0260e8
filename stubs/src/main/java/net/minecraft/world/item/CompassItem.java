// Stand-in for Minecraft: the compass item and its lodestone/spawn targets.
package net.minecraft.world.item;

import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class CompassItem extends Item {
    public CompassItem(Properties properties) { super(properties); }

    public static GlobalPos m_220021_(CompoundTag tag) {
        if (tag == null || !tag.m_128441_("LodestonePos") || !tag.m_128441_("LodestoneDimension")) return null;
        return Level.f_46427_.parse(NbtOps.f_128958_, tag.m_128423_("LodestoneDimension")).result()
                .map(dim -> GlobalPos.m_122643_(dim, NbtUtils.m_129239_(tag.m_128469_("LodestonePos")))).orElse(null);
    }

    public static boolean m_40736_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && (tag.m_128441_("LodestonePos") || tag.m_128441_("LodestoneDimension"));
    }

    public static GlobalPos m_220019_(Level level) { return level.m_46472_() == Level.f_46428_ ? GlobalPos.m_122643_(level.m_46472_(), level.getSharedSpawnPos()) : null; }

    /**
     * Empty here; Minecraft's compass tick drops tracked lodestone data when the lodestone is
     * gone.
     */
    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { }
}
