// Stand-in for Minecraft: the players argument (@p, @a, @s or a name).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument m_91470_() { return new EntityArgument(); }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        List<ServerPlayer> all = source.getServer().players();
        ServerPlayer self = source.getPlayer();
        var from = self != null ? self.m_20183_() : source.m_81372_().getSharedSpawnPos();
        String selector = context.getArgument(name, String.class);
        List<ServerPlayer> players = switch (selector) {
            case "@a" -> all;
            case "@s" -> self == null ? List.of() : List.of(self);
            case "@p" -> all.stream().min(Comparator.comparingDouble(p -> p.m_9236_() != source.m_81372_() ? Double.MAX_VALUE
                    : p.m_20183_().m_203198_(from.m_123341_(), from.m_123342_(), from.m_123343_()))).stream().toList();
            default -> all.stream().filter(p -> p.getName().equalsIgnoreCase(selector)).limit(1).toList();
        };
        if (players.isEmpty()) throw new CommandSyntaxException(Component.m_237110_("argument.entity.notfound.player"));
        return players;
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        String text = reader.readToken();
        // Accepts only the bare @p, @a and @s selectors or a plain name; the game also takes @e,
        // @r, selector arguments and UUIDs.
        if (text.matches("@[pas]|\\w+")) return text;
        throw new CommandSyntaxException(Component.m_237110_("argument.entity.invalid", text));
    }
}
