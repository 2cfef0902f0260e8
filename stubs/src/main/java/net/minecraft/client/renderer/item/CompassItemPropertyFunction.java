// Stand-in for Minecraft: the vanilla compass needle (lodestone, else spawn, else spinning).
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.GlobalPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class CompassItemPropertyFunction implements ClampedItemPropertyFunction {
    @Override
    public float m_142187_(ItemStack stack, ClientLevel level, LivingEntity entity, int seed) {
        Entity holder = entity != null ? entity : stack.m_41609_();
        if (holder == null) {
            return 0.0F;
        }
        if (level == null && holder.m_9236_() instanceof ClientLevel clientLevel) {
            level = clientLevel;
        }
        if (level == null) {
            return 0.0F;
        }
        GlobalPos target = CompassItem.m_40736_(stack) ? CompassItem.m_220021_(stack.m_41784_()) : CompassItem.m_220019_(level);
        if (target == null || target.m_122640_() != level.m_46472_()) {
            return Mth.m_14091_(level.m_46467_() / 20.0F + seed * 0.618F, 1.0F);
        }
        double dx = target.m_122646_().m_123341_() + 0.5 - holder.m_20185_();
        double dz = target.m_122646_().m_123343_() + 0.5 - holder.m_20189_();
        double toTarget = Math.atan2(dz, dx) / (Math.PI * 2);
        return Mth.m_14091_((float) (0.5 - (holder.m_213816_() / 360.0 - 0.25 - toTarget)), 1.0F);
    }
}
