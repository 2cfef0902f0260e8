/*
 * Creates the mod's single network channel and registers CompassNbtPacket on it. Each call to
 * register takes the next id from packetId.
 */
package com.obsalio.dnlextra.network;

import com.obsalio.dnlextra.DNLExtra;

import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {

    /**
     * Client and server accept each other only when both report exactly this protocol string.
     */
    private static final String PROTOCOL = "3";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            DNLExtra.id("main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals);

    private static int packetId = 0;

    private ModNetwork() {
    }

    public static void register() {
        CHANNEL.registerMessage(packetId++, CompassNbtPacket.class, CompassNbtPacket::encode, CompassNbtPacket::decode, CompassNbtPacket::handle);
    }
}
