// Stand-in for Minecraft: who runs a command (the console or a player), where, and with which rights.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerLevel level;
    private final ServerPlayer player;
    private final int permission;
    private final String[] last;

    private CommandSourceStack(MinecraftServer server, ServerLevel level, ServerPlayer player, int permission, String[] last) {
        this.server = server;
        this.level = level;
        this.player = player;
        this.permission = permission;
        this.last = last;
    }

    public static CommandSourceStack console(MinecraftServer server) {
        return new CommandSourceStack(server, server.m_129880_(Level.f_46428_), null, 4, new String[1]);
    }

    public static CommandSourceStack player(ServerPlayer player, int permission) {
        return new CommandSourceStack(player.m_284548_().m_7654_(), player.m_284548_(), player, permission, new String[1]);
    }

    public CommandSourceStack withPermission(int permission) {
        return new CommandSourceStack(server, level, player, permission, last);
    }

    public ServerLevel m_81372_() { return player != null ? player.m_284548_() : level; }
    public boolean m_6761_(int level) { return permission >= level; }
    public MinecraftServer getServer() { return server; }
    public Entity getEntity() { return player; }
    public ServerPlayer getPlayer() { return player; }
    public String lastMessage() { return last[0]; }

    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        print(message.get());
    }

    public void sendFailure(Component message) {
        print(message);
    }

    private void print(Component message) {
        last[0] = message.getString();
        System.out.println(last[0]);
    }
}
