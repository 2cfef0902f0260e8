/*
 * Registers an operator command that builds a structure-targeted item for each chosen player and
 * puts it in that player's selected hotbar slot. register wires the argument tree to giveMap.
 * giveMap checks once that the structure id resolves through FastDungeonMapLocator, then asks
 * StructureTreasureMap.create for an item centred on each player and passes it to giveOrDrop.
 * giveOrDrop swaps the item into the slot, re-homes or drops the old item, plays a sound and
 * refreshes menus. For compass items that carry a tag, it also sends that tag to the player over
 * ModNetwork.CHANNEL. The default decoration and zoom come from DNLExtraConfig's baked fields.
 */
package com.obsalio.dnlextra.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.obsalio.dnlextra.config.DNLExtraConfig;
import com.obsalio.dnlextra.map.StructureCompass;
import com.obsalio.dnlextra.map.StructureTreasureMap;
import com.obsalio.dnlextra.network.CompassNbtPacket;
import com.obsalio.dnlextra.network.ModNetwork;
import com.obsalio.dnlextra.optimize.FastDungeonMapLocator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.maps.MapDecoration;
import net.minecraftforge.network.PacketDistributor;

/**
 * Gives any structure-targeted map from the server: explorer map, treasure map, or compass.
 *
 * {@code /dnlextra map <targets> <structure> [decoration]}
 */
public final class GiveStructureMapCommand {
    /**
     * The structure id passed to create is inserted into the translated message, so both errors
     * show the id that was typed.
     */
    private static final DynamicCommandExceptionType ERROR_INVALID = new DynamicCommandExceptionType(id ->
            Component.m_237110_("dnlextra.command.map.invalid", id));
    private static final DynamicCommandExceptionType ERROR_NOT_FOUND = new DynamicCommandExceptionType(id ->
            Component.m_237110_("dnlextra.command.map.not_found", id));

    /** Merges {@link DNLExtraConfig#structureIds} with structure ids from the level's registry. */
    private static final SuggestionProvider<CommandSourceStack> SUGGEST_STRUCTURES = (context, builder) -> {
        // Starts from a copy, so adding registry ids never changes DNLExtraConfig.structureIds
        // itself.
        List<String> suggestions = new ArrayList<>(DNLExtraConfig.structureIds);
        // Any exception while reading the registry is swallowed, and the suggestions fall back to
        // just the configured ids.
        try {
            context.getSource().m_81372_().m_9598_()
                    .m_175515_(Registries.f_256944_)
                    .m_6566_()
                    .forEach(id -> suggestions.add(id.toString()));
        } catch (Exception ignored) {
        }
        return SharedSuggestionProvider.m_82970_(suggestions, builder);
    };

    /**
     * These are only hints. A typed value goes through DNLExtraConfig.parseDecoration, so a name
     * outside this list does not fail the command and can fall back to RED_X.
     */
    private static final SuggestionProvider<CommandSourceStack> SUGGEST_DECORATIONS = (context, builder) ->
            SharedSuggestionProvider.m_82970_(
                    List.of("red_x", "mansion", "monument", "target_x", "target_point"), builder);

    private GiveStructureMapCommand() {
    }

    /**
     * The requires predicate sits on the root literal, so it gates every branch below it. Without
     * the optional decoration word, the decoration is read from DNLExtraConfig.mapDecoration each
     * time the command runs, so a config reload takes effect without re-registering.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("dnlextra")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("map")
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                .then(Commands.m_82129_("structure", ResourceLocationArgument.m_106984_())
                                        .suggests(SUGGEST_STRUCTURES)
                                        .executes(context -> giveMap(
                                                context.getSource(),
                                                EntityArgument.m_91477_(context, "targets"),
                                                ResourceLocationArgument.m_107011_(context, "structure"),
                                                DNLExtraConfig.mapDecoration))
                                        .then(Commands.m_82129_("decoration", StringArgumentType.word())
                                                .suggests(SUGGEST_DECORATIONS)
                                                .executes(context -> giveMap(
                                                        context.getSource(),
                                                        EntityArgument.m_91477_(context, "targets"),
                                                        ResourceLocationArgument.m_107011_(context, "structure"),
                                                        DNLExtraConfig.parseDecoration(StringArgumentType.getString(context, "decoration")))))))));
    }

    /**
     * Returns the number of players handled, and that number becomes the command's result.
     */
    private static int giveMap(CommandSourceStack source, Collection<ServerPlayer> targets,
                               ResourceLocation structureId, MapDecoration.Type decoration) throws CommandSyntaxException {
        ServerLevel level = source.m_81372_();
        // The id is validated before the loop, so an unresolvable id fails before any player
        // receives anything.
        if (FastDungeonMapLocator.resolveHolders(level, structureId) == null) {
            throw ERROR_INVALID.create(structureId.toString());
        }

        int given = 0;
        boolean compass = false;
        for (ServerPlayer player : targets) {
            BlockPos center = player.m_20183_();
            // Each item is centred on that player's own position and level, not the command
            // source's, so players in different places can get different targets.
            ItemStack stack = StructureTreasureMap.create(
                    player.m_284548_(), center, structureId, decoration, DNLExtraConfig.mapZoom);
            // Throwing here stops the loop part-way. Players already handled keep their item, and
            // no success message is sent.
            if (stack == null) {
                throw ERROR_NOT_FOUND.create(structureId.toString());
            }
            // This is overwritten on each pass, so the last player's item decides whether the
            // compass or the map message keys are used.
            compass = StructureCompass.isAnyCompass(stack);
            giveOrDrop(player, stack);
            given++;
        }

        String singleKey = compass ? "dnlextra.command.compass.success.single" : "dnlextra.command.map.success.single";
        String multiKey = compass ? "dnlextra.command.compass.success.multiple" : "dnlextra.command.map.success.multiple";

        // With one target, the message names that player. Otherwise it reports the count.
        if (targets.size() == 1) {
            source.m_288197_(() -> Component.m_237110_(
                    singleKey, structureId.toString(), targets.iterator().next().m_5446_()), true);
        } else {
            // given is copied into an effectively final local so the message lambda can capture
            // it.
            int count = given;
            source.m_288197_(() -> Component.m_237110_(multiKey, structureId.toString(), count), true);
        }
        return given;
    }

    /** Puts the map in the selected hotbar slot; the previous item moves into the inventory, or is dropped if it doesn't fit. */
    private static void giveOrDrop(ServerPlayer player, ItemStack map) {
        // A copy is placed, so the stack built in giveMap is not itself put into the inventory.
        ItemStack toGive = map.m_41777_();
        int selectedSlot = player.m_150109_().f_35977_;
        ItemStack previous = player.m_150109_().m_8020_(selectedSlot);
        player.m_150109_().m_6836_(selectedSlot, toGive);

        // The new item already fills the selected slot, so the previous item cannot go back there.
        // It is dropped only when it is non-empty and adding it to the inventory fails.
        if (!previous.m_41619_() && !player.m_150109_().m_36054_(previous)) {
            ItemEntity dropped = player.m_36176_(previous, false);
            if (dropped != null) {
                // The drop can come back null, so the dropped entity is only adjusted, with the
                // player's UUID, when one exists.
                dropped.m_32061_();
                dropped.m_266426_(player.m_20148_());
            }
        }
        // Pickup sound and container refresh, so the hotbar updates immediately.
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12019_, SoundSource.PLAYERS, 0.2F,
                ((player.m_217043_().m_188501_() - player.m_217043_().m_188501_()) * 0.7F + 1.0F) * 2.0F);
        // Both the inventory menu and the open container menu are refreshed, covering the case
        // where another container is open.
        player.f_36095_.m_38946_();
        player.f_36096_.m_38946_();

        // The packet carries the slot index and tag of the copy just placed. It must be sent after
        // the slot is set so that it matches the item now in that slot.
        if (StructureCompass.isAnyCompass(toGive) && toGive.m_41782_()) {
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                    new CompassNbtPacket(selectedSlot, toGive.m_41783_()));
        }
    }
}
