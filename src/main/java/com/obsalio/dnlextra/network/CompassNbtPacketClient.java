/*
 * Copies a received compass tag onto a compass in the local player's inventory. It tries the
 * packet's slot first, then m_36056_, then the first compass with no structure target.
 * ClientCompassTarget records the tag before any of that, even when there is no local player.
 */
package com.obsalio.dnlextra.network;

import com.obsalio.dnlextra.client.ClientCompassTarget;
import com.obsalio.dnlextra.map.StructureCompass;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Side-specific code for {@link CompassNbtPacket}. */
public final class CompassNbtPacketClient {

    private CompassNbtPacketClient() {
    }

    public static void apply(int slot, CompoundTag tag) {
        ClientCompassTarget.rememberFrom(tag);

        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null || tag == null) {
            return;
        }
        // applyTo checks isAnyCompass, so a non-compass in the given slot is skipped rather than
        // overwritten.
        if (applyTo(player.m_150109_().m_8020_(slot), tag)) {
            return;
        }
        if (applyTo(player.m_150109_().m_36056_(), tag)) {
            return;
        }
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            // Compasses that already hold a structure target are passed over so their target is
            // kept; the scan stops at the first match.
            if (StructureCompass.isAnyCompass(stack) && StructureCompass.readTarget(stack.m_41783_()) == null) {
                if (applyTo(stack, tag)) {
                    return;
                }
            }
        }
    }

    private static boolean applyTo(ItemStack stack, CompoundTag tag) {
        if (!StructureCompass.isAnyCompass(stack)) {
            return false;
        }
        stack.m_41751_(tag.m_6426_());
        return true;
    }
}
