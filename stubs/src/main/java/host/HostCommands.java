// Stand-in for Minecraft: the host's own commands (give, tp, reload, loot give ... exploration_map).
package host;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.*;
import net.minecraft.world.level.saveddata.maps.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.registries.ForgeRegistries;
import static net.minecraft.commands.Commands.*;

public final class HostCommands {
    public static void register(CommandDispatcher<CommandSourceStack> d) {
        ArgumentType<Double> number = value(Double::valueOf);
        d.register(operator("give").then(targets().then(m_82129_("item", HostCommands::item).executes(HostCommands::give)
                .then(m_82129_("count", value(Integer::valueOf)).executes(HostCommands::give)))));
        var dimension = m_82129_("dimension", ResourceLocationArgument.m_106984_()).executes(HostCommands::tp);
        // Takes absolute numbers only, plus an optional yaw and dimension, where vanilla teleport
        // reads relative ~ and ^ coordinates and has no dimension argument.
        d.register(operator("tp").then(targets().then(m_82129_("x", number).then(m_82129_("y", number).then(m_82129_("z", number)
                .executes(HostCommands::tp).then(m_82129_("yaw", number).executes(HostCommands::tp).then(dimension)).then(dimension))))));
        // Runs only the mods' reload listeners, at once on this thread against classpath
        // resources, where vanilla reloads its data packs asynchronously.
        d.register(operator("reload").executes(c -> {
            c.getSource().m_288197_(() -> Component.m_237110_("commands.reload.success"), true);
            var event = new AddReloadListenerEvent();
            MinecraftForge.EVENT_BUS.post(event);
            event.getListeners().forEach(l -> l.reload(ResourceManager.CLASSPATH, ProfilerFiller.INACTIVE));
            return event.getListeners().size();
        }));
        // Vanilla loot has no exploration_map source; this mimics that loot function's defaults:
        // radius 50, zoom 2, skipping known chunks, mansion marker.
        d.register(operator("loot").then(m_82127_("give").then(targets().then(m_82127_("exploration_map")
                .then(m_82129_("tag", ResourceLocationArgument.m_106984_()).executes(HostCommands::explorationMap))))));
    }

    private static LiteralArgumentBuilder<CommandSourceStack> operator(String name) { return m_82127_(name).requires(s -> s.m_6761_(2)); }
    private static RequiredArgumentBuilder<CommandSourceStack, String> targets() { return m_82129_("targets", EntityArgument.m_91470_()); }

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

    private static int forTargets(CommandContext<CommandSourceStack> c, Consumer<ServerPlayer> action) throws CommandSyntaxException {
        var players = EntityArgument.m_91477_(c, "targets");
        players.forEach(action);
        return players.size();
    }

    private static int tp(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        var args = c.arguments();
        double x = (Double) args.get("x"), y = (Double) args.get("y"), z = (Double) args.get("z");
        var id = (ResourceLocation) args.get("dimension");
        ServerLevel to = id == null ? null : c.getSource().getServer().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, id));
        if (id != null && to == null) throw new CommandSyntaxException(Component.m_237110_("argument.dimension.invalid", id));
        return forTargets(c, p -> {
            ServerLevel level = to == null ? p.m_284548_() : to;
            p.teleportTo(level, x, y, z, args.get("yaw") instanceof Double yaw ? yaw.floatValue() : p.getYRot());
            c.getSource().m_288197_(() -> Component.m_237110_("commands.teleport.success", p.m_5446_(), x, y, z, level.m_46472_().m_135782_()), true);
        });
    }

    private static int give(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        int count = c.arguments().get("count") instanceof Integer n ? n : 1;
        return forTargets(c, p -> give(c.getSource(), p, c.getArgument("item", ItemStack.class), count));
    }

    /**
     * No count cap and one message per player, where vanilla refuses over 100 stacks and reports
     * once for all targets.
     */
    private static void give(CommandSourceStack source, ServerPlayer player, ItemStack template, int count) {
        for (int left = count; left > 0; ) {
            ItemStack stack = template.m_41777_();
            stack.m_41764_(Math.min(left, stack.getMaxStackSize()));
            left -= stack.m_41613_();
            if (!player.m_150109_().m_36054_(stack)) {
                var dropped = player.m_36176_(stack, false);
                dropped.m_32061_();
                dropped.m_266426_(player.m_20148_());
            }
        }
        player.f_36096_.m_38946_();
        source.m_288197_(() -> Component.m_237110_("commands.give.success", count, template.m_41786_(), player.m_5446_()), true);
    }

    private static int explorationMap(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        var tag = TagKey.m_203882_(Registries.f_256944_, c.getArgument("tag", ResourceLocation.class));
        return forTargets(c, p -> {
            ServerLevel level = p.m_284548_();
            BlockPos pos = level.findNearestMapStructure(tag, p.m_20183_(), 50, true);
            ItemStack map = new ItemStack(Items.f_42676_);
            if (pos != null) {
                map = MapItem.m_42886_(level, pos.m_123341_(), pos.m_123343_(), (byte) 2, true, true);
                MapItem.m_42850_(level, map);
                MapItemSavedData.m_77925_(map, pos, "+", MapDecoration.Type.MANSION);
            }
            give(c.getSource(), p, map, 1);
        });
    }

    private static ItemStack item(StringReader reader) throws CommandSyntaxException {
        String rest = reader.getRemaining(), id = rest.split("[ {]", 2)[0];
        Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(id));
        if (item == null) throw new CommandSyntaxException(Component.m_237110_("argument.item.unknown", id));
        ItemStack stack = new ItemStack(item);
        // Tag runs to the last closing brace of the line, where vanilla parses one balanced
        // compound.
        int end = rest.startsWith("{", id.length()) ? rest.lastIndexOf('}') + 1 : id.length();
        try {
            if (end > id.length()) stack.m_41751_(TagParser.parseTag(rest.substring(id.length(), end)));
        } catch (RuntimeException e) {
            throw new CommandSyntaxException(Component.m_237110_("argument.nbt.invalid", rest.substring(id.length(), end)));
        }
        reader.setCursor(reader.getCursor() + end);
        return stack;
    }
}
