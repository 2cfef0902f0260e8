/*
 * Client-side cache of the structure target that a compass should point at. remember and
 * rememberFrom set both lastHeld and lastPacket, and scan runs each client tick to refresh
 * lastHeld from the player's stacks. current answers from the live hand stacks first and then from
 * the two cached values. stamp writes that answer into compasses that have no target yet.
 */
package com.obsalio.dnlextra.client;

import com.obsalio.dnlextra.map.StructureCompass;

import net.minecraft.client.Minecraft;
import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public final class ClientCompassTarget {
    /**
     * Target from the most recent scan of the player's stacks; a scan that finds nothing sets it
     * back to null.
     */
    private static GlobalPos lastHeld;
    /**
     * Only remember and clear change this, so it outlives a scan that finds nothing and serves as
     * the last fallback in current.
     */
    private static GlobalPos lastPacket;

    private ClientCompassTarget() {
    }

    /**
     * A null target is ignored, so a stack without a target never wipes a known one.
     */
    public static void remember(@Nullable GlobalPos target) {
        if (target != null) {
            lastHeld = target;
            lastPacket = target;
        }
    }

    public static void rememberFrom(@Nullable CompoundTag tag) {
        remember(StructureCompass.readTarget(tag));
    }

    public static void clear() {
        lastHeld = null;
        lastPacket = null;
    }

    public static void scan(@Nullable Player player) {
        if (player == null) {
            clear();
            return;
        }
        GlobalPos held = read(player.m_21205_());
        if (held == null) {
            held = read(player.m_21206_());
        }
        if (held != null) {
            lastHeld = held;
            return;
        }
        // Neither hand stack has a target, so this takes the first inventory slot that does, or
        // null, leaving lastPacket as the fallback.
        GlobalPos found = null;
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
            GlobalPos target = read(player.m_150109_().m_8020_(slot));
            if (target != null) {
                found = target;
                break;
            }
        }
        lastHeld = found;
    }

    /**
     * Checks the client player's m_21205_ stack and then its m_21206_ stack, updating lastHeld on
     * a hit. Without a hit it returns lastHeld, then lastPacket, and the result can be null.
     */
    @Nullable
    public static GlobalPos current() {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            GlobalPos held = read(player.m_21205_());
            if (held != null) {
                lastHeld = held;
                return held;
            }
            held = read(player.m_21206_());
            if (held != null) {
                lastHeld = held;
                return held;
            }
        }
        if (lastHeld != null) {
            return lastHeld;
        }
        return lastPacket;
    }

    /**
     * A compass that already carries a target only feeds it to remember and comes back unchanged.
     * An untargeted compass gets current() written into the stack from m_41777_, which is returned
     * instead of the argument. With no known target, the input is returned.
     */
    public static ItemStack stamp(ItemStack stack) {
        if (stack == null || !StructureCompass.isAnyCompass(stack)) {
            return stack;
        }
        GlobalPos existing = StructureCompass.readTarget(stack.m_41783_());
        if (existing != null) {
            remember(existing);
            return stack;
        }
        GlobalPos target = current();
        if (target == null) {
            return stack;
        }
        ItemStack copy = stack.m_41777_();
        StructureCompass.writeTarget(copy.m_41784_(), target.m_122640_(), target.m_122646_());
        return copy;
    }

    @Nullable
    private static GlobalPos read(ItemStack stack) {
        if (stack == null || !StructureCompass.isAnyCompass(stack)) {
            return null;
        }
        return StructureCompass.readTarget(stack.m_41783_());
    }
}
