/*
 * Tests the dnlextra map console command end to end. An overworld structure yields a named
 * treasure map in the selected slot, and what was there moves aside. A nether structure yields a
 * structure compass whose target also reaches the client. Unknown ids fail before any item is
 * given, and the tests also cover tab completion and permission. Expected positions come from
 * nearest, the game's own search.
 */
package com.obsalio.dnlextra;

import static com.obsalio.dnlextra.HostHarness.clientSlot;
import static com.obsalio.dnlextra.HostHarness.dev;
import static com.obsalio.dnlextra.HostHarness.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obsalio.dnlextra.map.StructureCompass;
import com.obsalio.dnlextra.registry.ModItems;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MapCommandTest {
    @BeforeEach
    void reset() {
        HostHarness.reset();
    }

    /** Where the game's own ring search puts the nearest start of a structure. */
    static BlockPos nearest(ServerLevel level, String id, BlockPos origin) {
        // orElseThrow fails the test for an id missing from the level's structure registry.
        var holder = level.m_9598_().m_175515_(Registries.f_256944_)
                .m_203636_(ResourceKey.m_135785_(Registries.f_256944_, new ResourceLocation(id))).orElseThrow();
        // Searches radius 50 with false as the last flag; getFirst takes the position from the
        // returned pair.
        return level.m_7726_().m_8481_().m_223037_(level, HolderSet.m_205809_(holder), origin, 50, false).getFirst();
    }

    @Test
    void overworldStructureGivesMapInSelectedSlot() {
        Inventory inventory = dev().m_150109_();
        // Five stone in slot 0 show that the map takes the selected slot and pushes the stack
        // aside: the stone ends up in slot 1 with its count intact.
        inventory.m_6836_(0, new ItemStack(Items.STONE, 5));
        String message = run("dnlextra map Dev minecraft:mansion");

        ItemStack map = inventory.m_8020_(0);
        assertTrue(map.m_150930_(Items.f_42573_));
        assertEquals("Treasure Map: minecraft:mansion", map.m_41786_().getString());
        CompoundTag marker = map.m_41783_().getList("Decorations").get(0) instanceof CompoundTag c ? c : null;
        BlockPos target = nearest(HostHarness.level(), "minecraft:mansion", dev().m_20183_());
        assertEquals(target.m_123341_(), marker.m_128451_("x"));
        assertEquals(target.m_123343_(), marker.m_128451_("z"));
        assertEquals(5, inventory.m_8020_(1).m_41613_());
        // The last sound played in the level must be the item pickup.
        assertTrue(HostHarness.level().sounds.get(HostHarness.level().sounds.size() - 1).startsWith("minecraft:entity.item.pickup"));
        assertEquals("Gave a treasure map to minecraft:mansion to Dev", message);
    }

    @Test
    void netherStructureGivesCompassWhoseTargetReachesTheClient() {
        run("tp Dev 0 70 0 0 minecraft:the_nether");
        run("dnlextra map Dev minecraft:fortress");

        ItemStack compass = dev().m_150109_().m_8020_(0);
        assertTrue(compass.m_150930_(ModItems.STRUCTURE_COMPASS.get()));
        BlockPos target = nearest(HostHarness.level(), "minecraft:fortress", dev().m_20183_());
        // The compass keeps the structure's x and z, but uses y 64 and the nether as its
        // dimension.
        GlobalPos expected = GlobalPos.m_122643_(Level.f_46429_, new BlockPos(target.m_123341_(), 64, target.m_123343_()));
        assertEquals(expected, StructureCompass.readTarget(compass.m_41783_()));
        // The same target on the client's slot 0 shows the tag was synced.
        assertEquals(expected, StructureCompass.readTarget(clientSlot(0).m_41783_()));
    }

    @Test
    void unknownIdFailsBeforeAnyoneGetsAnItem() {
        // Even with @a selecting every player, the unknown id fails first and no one gets an item.
        assertEquals("Unknown structure or structure tag: nowhere:nothing", run("dnlextra map @a nowhere:nothing"));
        assertTrue(dev().m_150109_().m_8020_(0).m_41619_());
    }

    @Test
    void suggestionsAndPermission() {
        CommandSourceStack console = HostHarness.HOST.console();
        List<String> structures = HostHarness.HOST.commands.suggest(console, "dnlextra map Dev ");
        assertTrue(structures.containsAll(List.of("dungeonnowloading:labyrinth", "minecraft:fortress", "minecraft:mansion")), structures.toString());
        // After a structure id, decoration names are suggested; sorting makes the check
        // independent of suggestion order.
        assertEquals(List.of("mansion", "monument", "red_x", "target_point", "target_x"),
                HostHarness.HOST.commands.suggest(console, "dnlextra map Dev minecraft:mansion ").stream().sorted().toList());

        // Dev's own source, built with 0, neither sees dnlextra in completions nor runs it:
        // performCommand returns 0 and slot 0 stays empty.
        CommandSourceStack player = CommandSourceStack.player(dev(), 0);
        assertFalse(HostHarness.HOST.commands.suggest(player, "dnl").contains("dnlextra"));
        assertEquals(0, HostHarness.HOST.commands.performCommand(player, "dnlextra map Dev minecraft:mansion"));
        assertTrue(dev().m_150109_().m_8020_(0).m_41619_());
    }
}
