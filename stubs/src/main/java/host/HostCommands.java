// Stand-in for Minecraft: the host's own commands (give, tp, reload, loot give ... exploration_map).
package host;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.commands.*;
import net.minecraft.commands.arguments.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.tags.TagKey;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.*;
import net.minecraft.world.level.saveddata.maps.*;
import net.minecraftforge.registries.ForgeRegistries;
import static net.minecraft.commands.Commands.*;

public final class HostCommands {
    private static final Item EMPTY_MAP = Items.f_42676_;

    public static void register(CommandDispatcher<CommandSourceStack> d, List<PreparableReloadListener> reloadListeners) {
        ArgumentType<Double> num = value(Double::valueOf);
        d.register(m_82127_("give").requires(s -> s.m_6761_(2)).then(targets()
                .then(m_82129_("item", new ItemArgument()).executes(c -> give(c, 1))
                        .then(m_82129_("count", value(s -> Integer.valueOf(Integer.parseInt(s) > 0 ? s : "-")))
                                .executes(c -> give(c, c.getArgument("count", Integer.class)))))));
        RequiredArgumentBuilder<CommandSourceStack, Double> z = m_82129_("z", num).executes(c -> tp(c, false, false));
        z.then(m_82129_("yaw", num).executes(c -> tp(c, true, false)).then(dimension(true)));
        d.register(m_82127_("tp").requires(s -> s.m_6761_(2)).then(targets()
                .then(m_82129_("x", num).then(m_82129_("y", num).then(z.then(dimension(false)))))));
        d.register(m_82127_("reload").requires(s -> s.m_6761_(2)).executes(c -> {
            c.getSource().m_288197_(() -> Component.m_237110_("commands.reload.success"), true);
            reloadListeners.forEach(l -> l.reload(ResourceManager.CLASSPATH, ProfilerFiller.INACTIVE));
            return reloadListeners.size();
        }));
        d.register(m_82127_("loot").requires(s -> s.m_6761_(2)).then(m_82127_("give").then(targets().then(m_82127_("exploration_map")
                .then(m_82129_("tag", value(s -> new ResourceLocation(s.replaceFirst("^#", "")))).executes(HostCommands::explorationMap))))));
    }

    private static RequiredArgumentBuilder<CommandSourceStack, EntityArgument.Selector> targets() {
        return m_82129_("targets", EntityArgument.m_91470_());
    }

    private static RequiredArgumentBuilder<CommandSourceStack, ResourceLocation> dimension(boolean yaw) {
        return m_82129_("dimension", ResourceLocationArgument.m_106984_()).executes(c -> tp(c, yaw, true));
    }

    private static <T> ArgumentType<T> value(Function<String, T> parser) {
        return reader -> {
            String token = reader.readToken();
            try {
                return parser.apply(token);
            } catch (RuntimeException e) {
                throw new CommandSyntaxException(Component.m_237110_("argument.invalid", token));
            }
        };
    }

    private static int tp(CommandContext<CommandSourceStack> c, boolean yaw, boolean dim) throws CommandSyntaxException {
        double x = c.getArgument("x", Double.class), y = c.getArgument("y", Double.class), z = c.getArgument("z", Double.class);
        ResourceLocation id = dim ? ResourceLocationArgument.m_107011_(c, "dimension") : null;
        ServerLevel to = dim ? c.getSource().getServer().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, id)) : null;
        if (dim && to == null) throw new CommandSyntaxException(Component.m_237110_("argument.dimension.invalid", id));
        var players = EntityArgument.m_91477_(c, "targets");
        for (ServerPlayer p : players) {
            ServerLevel level = to == null ? p.m_284548_() : to;
            p.teleportTo(level, x, y, z, yaw ? c.getArgument("yaw", Double.class).floatValue() : p.getYRot());
            c.getSource().m_288197_(() -> Component.m_237110_("commands.teleport.success", p.m_5446_(), x, y, z, level.m_46472_().m_135782_()), true);
        }
        return players.size();
    }

    private static int give(CommandContext<CommandSourceStack> c, int count) throws CommandSyntaxException {
        var players = EntityArgument.m_91477_(c, "targets");
        players.forEach(p -> give(c.getSource(), p, c.getArgument("item", ItemStack.class), count));
        return players.size();
    }

    private static void give(CommandSourceStack source, ServerPlayer player, ItemStack template, int count) {
        for (int left = count; left > 0; ) {
            ItemStack stack = template.m_41777_();
            stack.m_41764_(Math.min(left, stack.getMaxStackSize()));
            left -= stack.m_41613_();
            if (!player.m_150109_().m_36054_(stack) || !stack.m_41619_()) {
                var dropped = player.m_36176_(stack, false);
                if (dropped != null) {
                    dropped.m_32061_();
                    dropped.m_266426_(player.m_20148_());
                }
            }
        }
        player.f_36096_.m_38946_();
        source.m_288197_(() -> Component.m_237110_("commands.give.success", count, template.m_41786_(), player.m_5446_()), true);
    }

    private static int explorationMap(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        var players = EntityArgument.m_91477_(c, "targets");
        for (ServerPlayer p : players) {
            ServerLevel level = p.m_284548_();
            BlockPos pos = level.findNearestMapStructure(TagKey.m_203882_(Registries.f_256944_, c.getArgument("tag", ResourceLocation.class)),
                    p.m_20183_(), 50, true);
            ItemStack map = new ItemStack(EMPTY_MAP);
            if (pos != null) {
                map = MapItem.m_42886_(level, pos.m_123341_(), pos.m_123343_(), (byte) 2, true, true);
                MapItem.m_42850_(level, map);
                MapItemSavedData.m_77925_(map, pos, "+", MapDecoration.Type.MANSION);
            }
            give(c.getSource(), p, map, 1);
        }
        return players.size();
    }

    private static final class ItemArgument implements ArgumentType<ItemStack> {
        public ItemStack parse(StringReader r) throws CommandSyntaxException {
            String s = r.getString(), id = r.getRemaining().split("[ {]", 2)[0];
            ResourceLocation key = ResourceLocation.m_135820_(id);
            Item item = key == null ? null : ForgeRegistries.ITEMS.getValue(key);
            if (item == null) throw new CommandSyntaxException(Component.m_237110_("argument.item.unknown", id));
            ItemStack stack = new ItemStack(item);
            int i = r.getCursor() + id.length(), end = i;
            for (int depth = 0; end < s.length() && s.charAt(i) == '{'; ) {
                depth += s.charAt(end) == '{' ? 1 : s.charAt(end) == '}' ? -1 : 0;
                if (++end > 0 && depth == 0) break;
            }
            if (end > i) {
                try {
                    stack.m_41751_(TagParser.parseTag(s.substring(i, end)));
                } catch (RuntimeException e) {
                    throw new CommandSyntaxException(Component.m_237110_("argument.nbt.invalid", s.substring(i, end)));
                }
            }
            r.setCursor(end);
            return stack;
        }

        public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> c, SuggestionsBuilder b) {
            return SharedSuggestionProvider.m_82970_(ForgeRegistries.ITEMS.getKeys().stream().map(ResourceLocation::toString).toList(), b);
        }
    }
}
