/*
 * Tests how a stack tagged with a structure to locate turns into a real map or structure compass
 * at each entry point. The entry points are a give command, an inventory add, an item entity
 * joining a level, and the per-tick pass over all slots, offhand and armor included. A lookup that
 * keeps failing is retried, then marked failed through its name. Other tests reuse pending.
 */
package com.obsalio.dnlextra;

import static com.obsalio.dnlextra.HostHarness.dev;
import static com.obsalio.dnlextra.HostHarness.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obsalio.dnlextra.map.StructureCompass;
import com.obsalio.dnlextra.map.StructureTreasureMap;
import com.obsalio.dnlextra.registry.ModItems;
import net.minecraft.nbt.TagParser;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PendingItemTest {
    @BeforeEach
    void reset() {
        HostHarness.reset();
    }

    static ItemStack pending(Item item, String snbt) {
        ItemStack stack = new ItemStack(item);
        // Replaces the stack's whole tag with the parsed SNBT; TagParser throws on malformed text.
        stack.m_41751_(TagParser.parseTag(snbt));
        return stack;
    }

    @Test
    void givenMapResolvesAsItEntersTheInventory() {
        run("give Dev minecraft:map{dnlextra:{structure:\"minecraft:mansion\"}}");
        ItemStack stack = dev().m_150109_().m_8020_(0);
        assertTrue(stack.m_150930_(Items.f_42573_));
        assertEquals("Treasure Map: minecraft:mansion", stack.m_41786_().getString());
        ItemStack incoming = pending(Items.f_42676_, "{dnlextra:{structure:\"minecraft:mansion\"}}");
        // Adding the pending f_42676_ empties the incoming stack and puts a resolved f_42573_ into
        // the next free slot, 1.
        assertTrue(dev().m_150109_().m_36054_(incoming));
        assertTrue(incoming.m_41619_());
        assertTrue(dev().m_150109_().m_8020_(1).m_150930_(Items.f_42573_));
    }

    @Test
    void droppedCompassResolvesWhenItJoinsTheLevel() {
        run("tp Dev 0 70 0 0 minecraft:the_nether");
        ItemEntity entity = new ItemEntity(HostHarness.level(), 0, 70, 0,
                pending(Items.f_42522_, "{Structure:\"minecraft:fortress\"}"));
        // A plain f_42522_ with the Structure key becomes a structure compass as addFreshEntity
        // adds it.
        HostHarness.level().addFreshEntity(entity);
        assertTrue(entity.m_32055_().m_150930_(ModItems.STRUCTURE_COMPASS.get()));
        assertNotNull(StructureCompass.readTarget(entity.m_32055_().m_41783_()));
    }

    @Test
    void mapInInventoryResolvesOnTheTick() {
        // The custom name survives resolution, and after one tick the client copy holds the same
        // tag.
        dev().m_150109_().m_6836_(3, pending(Items.f_42573_, "{structure:\"dungeonnowloading:temple_of_duality\",display:{Name:'{\"text\":\"Old map\"}'}}"));
        HostHarness.HOST.tick(1);
        ItemStack stack = dev().m_150109_().m_8020_(3);
        assertFalse(StructureTreasureMap.isPending(stack));
        assertTrue(stack.m_41783_().m_128441_("Decorations"));
        assertEquals("Old map", stack.m_41786_().getString());
        assertEquals(stack.m_41783_(), HostHarness.clientSlot(3).m_41783_());
    }

    @Test
    void offhandAndArmorItemsResolveInTheirOwnSlot() {
        Inventory inventory = dev().m_150109_();
        // Stone in slots 0 and 1 would reveal a resolved item moved into the hotbar; instead both
        // stones stay, and slots 40 (offhand) and 37 (armor) resolve in place.
        inventory.m_6836_(0, new ItemStack(Items.STONE));
        inventory.m_6836_(1, new ItemStack(Items.STONE));
        inventory.m_6836_(40, pending(Items.f_42573_, "{structure:\"minecraft:mansion\"}"));
        inventory.m_6836_(37, pending(ModItems.STRUCTURE_COMPASS.get(), "{structure:\"minecraft:fortress\"}"));
        HostHarness.HOST.tick(1);
        assertTrue(inventory.m_8020_(0).m_150930_(Items.STONE) && inventory.m_8020_(1).m_150930_(Items.STONE));
        assertTrue(inventory.m_8020_(40).m_150930_(Items.f_42573_) && !StructureTreasureMap.isPending(inventory.m_8020_(40)));
        // Dev is in the overworld after reset, yet the fortress compass targets the nether.
        assertEquals(Level.f_46429_, StructureCompass.readTarget(inventory.m_8020_(37).m_41783_()).m_122640_());
    }

    @Test
    void lookupThatNeverSucceedsIsMarkedFailedAfterEightTries() {
        dev().m_150109_().m_6836_(0, pending(ModItems.STRUCTURE_COMPASS.get(), "{dnlextra:{structure:\"minecraft:nowhere\"}}"));
        HostHarness.HOST.tick(1);
        ItemStack stack = dev().m_150109_().m_8020_(0);
        // The same stack object is read after each tick, so resolution updates it in place.
        assertEquals(1, stack.m_41737_("dnlextra").m_128451_("tries"));
        // After 280 ticks in all, seven tries have run and the item is still pending. The eighth
        // try, on tick 281, marks it failed and renames it; the client copy shows the same name.
        HostHarness.HOST.tick(279);
        assertEquals(7, stack.m_41737_("dnlextra").m_128451_("tries"));
        assertTrue(StructureTreasureMap.isPending(stack));
        HostHarness.HOST.tick(1);
        assertFalse(StructureTreasureMap.isPending(stack));
        assertEquals("Structure not found: minecraft:nowhere", stack.m_41786_().getString());
        assertEquals("Structure not found: minecraft:nowhere", HostHarness.clientSlot(0).m_41786_().getString());
    }
}
