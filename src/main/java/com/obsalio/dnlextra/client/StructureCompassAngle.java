/*
 * Item property function behind the structure compass "angle". For each render it resolves a
 * holder and a level, picks a target and turns it into a needle value, or into a spinning value
 * when no usable target exists. targetPos chooses the target from the stack tag, a lodestone,
 * ClientCompassTarget or the level's default. towards and spinning smooth the result through two
 * Wobble instances kept on the shared INSTANCE.
 */
package com.obsalio.dnlextra.client;

import com.obsalio.dnlextra.DNLExtra;
import com.obsalio.dnlextra.map.StructureCompass;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CompassItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public final class StructureCompassAngle implements ClampedItemPropertyFunction {
    public static final StructureCompassAngle INSTANCE = new StructureCompassAngle();
    /**
     * debugOnce logs only for the first 8 calls, while getAndDecrement returns 8 down to 1; from
     * then on the count is at or below 0.
     */
    private static final AtomicInteger DEBUG_REMAINING = new AtomicInteger(8);

    /**
     * Two separate states, so spinning and pointing do not disturb each other's easing.
     */
    private final Wobble wobble = new Wobble();
    private final Wobble wobbleRandom = new Wobble();

    @Override
    public float m_142187_(ItemStack stack, @Nullable ClientLevel level,
                           @Nullable LivingEntity entity, int seed) {
        // The holder falls back from the entity argument to stack.m_41609_() and then to the
        // client player; with none of these, the needle rests at 0.
        Entity holder = entity != null ? entity : stack.m_41609_();
        if (holder == null) {
            holder = Minecraft.m_91087_().f_91074_;
        }
        if (holder == null) {
            return 0;
        }
        // A missing level is taken from the holder when that level is a ClientLevel.
        if (level == null && holder.m_9236_() instanceof ClientLevel clientLevel) {
            level = clientLevel;
        }
        if (level == null) {
            return 0;
        }
        GlobalPos target = targetPos(level, stack, holder);
        debugOnce(stack, target);
        long time = level.m_46467_();
        if (target == null) {
            // Mod compasses without any target hold still at 0, while other compasses spin.
            if (StructureCompass.isModCompass(stack)) {
                return 0;
            }
            return spinning(seed, time);
        }
        // A target in another dimension than the holder's level spins the needle.
        if (target.m_122640_() != level.m_46472_()) {
            return spinning(seed, time);
        }
        // When m_203198_ of the holder's coordinates against the target is below 1.0E-5, the value
        // is 0 instead of an angle.
        if (target.m_122646_().m_203198_(holder.m_20185_(), holder.m_20186_(), holder.m_20189_()) < 1.0E-5F) {
            return 0;
        }
        return towards(holder, time, target.m_122646_());
    }

    /**
     * Lookup order: a structure target in the stack tag (also passed to
     * ClientCompassTarget.remember), then a lodestone target, then the client cache. Mod compasses
     * stop there with null; other compasses use CompassItem.m_220019_ for the level.
     */
    @Nullable
    private static GlobalPos targetPos(ClientLevel level, ItemStack stack, Entity holder) {
        GlobalPos structureTarget = StructureCompass.readTarget(stack.m_41783_());
        if (structureTarget != null) {
            ClientCompassTarget.remember(structureTarget);
            return structureTarget;
        }
        if (CompassItem.m_40736_(stack)) {
            GlobalPos lodestone = CompassItem.m_220021_(stack.m_41784_());
            if (lodestone != null) {
                return lodestone;
            }
        }

        GlobalPos cached = ClientCompassTarget.current();
        if (cached != null) {
            return cached;
        }
        if (StructureCompass.isModCompass(stack)) {
            return null;
        }
        return CompassItem.m_220019_(level);
    }

    private static void debugOnce(ItemStack stack, @Nullable GlobalPos target) {
        if (DEBUG_REMAINING.getAndDecrement() <= 0) {
            return;
        }
        DNLExtra.LOGGER.info(
            "Compass angle stackTag={} target={}",
            stack.m_41783_(),
            target == null ? "null" : target.m_122646_().m_123341_() + "," + target.m_122646_().m_123342_() + ","
                + target.m_122646_().m_123343_() + "@" + target.m_122640_().m_135782_()
        );
    }

    private float spinning(int seed, long time) {
        if (wobbleRandom.shouldUpdate(time)) {
            wobbleRandom.update(time, Math.random());
        }
        // Each seed adds its own fixed offset from hash, so compasses rendered with different
        // seeds show different phases.
        double rotation = wobbleRandom.rotation + hash(seed) / 2.1474836E9F;
        return Mth.m_14091_((float) rotation, 1);
    }

    private float towards(Entity holder, long time, BlockPos pos) {
        // angleTo gives the heading to the target in turns. yaw is the holder's m_213816_ divided
        // by 360 and passed through Mth.m_14109_.
        double angle = angleTo(holder, pos);
        double yaw = Mth.m_14109_(holder.m_213816_() / 360.0F, 1.0D);
        // For a Player with m_7578_ true, the yaw-based term eases through wobble and the raw
        // heading is added afterwards. Otherwise the value is computed directly from yaw and
        // heading.
        if (holder instanceof Player player && player.m_7578_()) {
            if (wobble.shouldUpdate(time)) {
                wobble.update(time, 0.5D - (yaw - 0.25D));
            }
            return Mth.m_14091_((float) (angle + wobble.rotation), 1);
        }
        return Mth.m_14091_((float) (0.5D - (yaw - 0.25D - angle)), 1);
    }

    private static double angleTo(Entity holder, BlockPos pos) {
        // atan2 over the z and x offsets to the block centre, divided by 2π, gives turns in
        // -0.5..0.5. A target straight along +x gives 0, and one along +z gives 0.25.
        Vec3 center = Vec3.m_82512_(pos);
        return Math.atan2(center.f_82481_ - holder.m_20189_(), center.f_82479_ - holder.m_20185_()) / ((float) Math.PI * 2.0F);
    }

    private static int hash(int seed) {
        return seed * 1327217883;
    }

    private static final class Wobble {
        private double rotation;
        private double deltaRotation;
        private long lastUpdateTick;

        /**
         * Updates at most once per game time, so several renders in one tick do not move the
         * needle faster.
         */
        private boolean shouldUpdate(long time) {
            return lastUpdateTick != time;
        }

        private void update(long time, double target) {
            lastUpdateTick = time;
            double delta = target - rotation;
            delta = Mth.m_14109_(delta + 0.5D, 1) - 0.5D;
            // Damped chase: with velocity 0 and a wrapped difference of 0.2, velocity becomes (0 +
            // 0.02) × 0.8 = 0.016, and rotation moves by that amount.
            deltaRotation += delta * 0.1D;
            deltaRotation *= 0.8D;
            rotation = Mth.m_14109_(rotation + deltaRotation, 1);
        }
    }
}
