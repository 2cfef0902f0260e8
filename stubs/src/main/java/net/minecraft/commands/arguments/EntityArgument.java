// Stand-in for Minecraft: the players argument (@p, @a, @s or a name).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.commands.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
    public record Selector(String text) {
        public List<ServerPlayer> players(CommandSourceStack source) {
            List<ServerPlayer> all = source.getServer().players();
            return switch (text) {
                case "@a" -> all;
                case "@s" -> source.getPlayer() == null ? List.of() : List.of(source.getPlayer());
                case "@p" -> nearest(source, all);
                default -> all.stream().filter(p -> p.getName().equalsIgnoreCase(text)).limit(1).toList();
            };
        }

        private static List<ServerPlayer> nearest(CommandSourceStack source, List<ServerPlayer> all) {
            BlockPos o = source.getPlayer() != null ? source.getPlayer().m_20183_() : source.m_81372_().getSharedSpawnPos();
            return all.stream().filter(p -> p.m_9236_() == source.m_81372_())
                    .min(Comparator.comparingDouble(p -> p.m_20183_().m_203198_(o.m_123341_(), o.m_123342_(), o.m_123343_())))
                    .or(() -> all.stream().findFirst()).stream().toList();
        }
    }

    public static EntityArgument m_91470_() {
        return new EntityArgument();
    }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<ServerPlayer> players = context.getArgument(name, Selector.class).players(context.getSource());
        if (players.isEmpty()) throw new CommandSyntaxException(Component.m_237110_("argument.entity.notfound.player"));
        return players;
    }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            String kind = reader.canRead() ? "@" + reader.read() : "@";
            if (List.of("@p", "@a", "@s").contains(kind)) return new Selector(kind);
        } else if (!reader.readUnquotedString().isEmpty()) {
            return new Selector(reader.getString().substring(start, reader.getCursor()));
        }
        reader.setCursor(start);
        throw new CommandSyntaxException(Component.m_237110_("argument.entity.invalid", reader.readToken()));
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        List<String> names = new ArrayList<>(List.of("@p", "@a", "@s"));
        if (context.getSource() instanceof CommandSourceStack source) source.getServer().players().forEach(p -> names.add(p.getName()));
        return SharedSuggestionProvider.m_82970_(names, builder);
    }
}
