// Stand-in for Minecraft: who runs a command (the console or a player), where, and with which rights.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.level.Level;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permission;
    private String last;

    private CommandSourceStack(MinecraftServer server, ServerPlayer player, int permission) {
        this.server = server;
        this.player = player;
        this.permission = permission;
    }

    public static CommandSourceStack console(MinecraftServer server) { return new CommandSourceStack(server, null, 4); }
    public static CommandSourceStack player(ServerPlayer player, int permission) {
        return new CommandSourceStack(player.m_284548_().m_7654_(), player, permission);
    }
    public ServerLevel m_81372_() { return player != null ? player.m_284548_() : server.m_129880_(Level.f_46428_); }
    public boolean m_6761_(int level) { return permission >= level; }
    public MinecraftServer getServer() { return server; }
    public ServerPlayer getPlayer() { return player; }
    public String lastMessage() { return last; }
    /**
     * Only prints to standard output; with broadcast set, the game also sends the message to
     * operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcast) { print(message.get()); }
    public void sendFailure(Component message) { print(message); }

    private void print(Component message) {
        last = message.getString();
        System.out.println(last);
    }
}
