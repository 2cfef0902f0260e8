/*
 * Client-side checks of the structure compass on the shared host. Each test builds state through
 * console commands and inventory writes, then advances the host by ticks. It then inspects what
 * the client item renderer drew that frame: the needle angle, the model and the stack it used,
 * plus tooltip text. A fortress compass obtained in the nether is the usual fixture.
 */
package com.obsalio.dnlextra;

import static com.obsalio.dnlextra.HostHarness.dev;
import static com.obsalio.dnlextra.HostHarness.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obsalio.dnlextra.client.ClientCompassTarget;
import com.obsalio.dnlextra.map.StructureCompass;
import com.obsalio.dnlextra.registry.ModItems;
import host.client.Look;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CompassItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CompassClientTest {
    @BeforeEach
    void reset() {
        HostHarness.reset();
        // ClientCompassTarget is reached statically, so clearing it keeps a target known in one
        // test from showing up in the next.
        ClientCompassTarget.clear();
    }

    /** What the client frame drew for a hotbar slot, or in hand. */
    static ItemRenderer.Drawn drawn(ItemDisplayContext context, int slot) {
        // In the GUI context a draw's seed is the hotbar slot plus one, so slot 0 matches seed 1.
        // Other contexts take the first draw of that context, whatever its seed. orElseThrow fails
        // the test when nothing matched.
        return Minecraft.m_91087_().itemRenderer.drawn.stream()
                .filter(d -> d.context() == context && (context != ItemDisplayContext.GUI || d.seed() == slot + 1))
                .findFirst().orElseThrow();
    }

    static GlobalPos fortressCompassInSlot0() {
        // From the nether the map command gives a compass, not a map, into the selected slot 0
        // that reset leaves selected.
        run("tp Dev 0 70 0 0 minecraft:the_nether");
        run("dnlextra map Dev minecraft:fortress");
        return StructureCompass.readTarget(dev().m_150109_().m_8020_(0).m_41783_());
    }

    @Test
    void lodestonePositionFallsBackToTheStructureTarget() {
        CompoundTag tag = new CompoundTag();
        StructureCompass.writeTarget(tag, Level.f_46429_, new BlockPos(16, 0, 208));
        // The target was written with y 0 but m_220021_ reads it back at y 64; once a LodestonePos
        // tag exists, that position is returned instead.
        assertEquals(GlobalPos.m_122643_(Level.f_46429_, new BlockPos(16, 64, 208)), CompassItem.m_220021_(tag));
        tag.m_128365_("LodestonePos", NbtUtils.m_129224_(new BlockPos(1, 2, 3)));
        assertEquals(new BlockPos(1, 2, 3), CompassItem.m_220021_(tag).m_122646_());
    }

    @Test
    void needleTurnsWithThePlayerAndStaysStillWithoutTarget() {
        dev().m_150109_().m_6836_(1, new ItemStack(ModItems.STRUCTURE_COMPASS.get()));
        // Without a target the angle stays 0 at yaw 0 (facing south) and at yaw 90.
        for (float yaw : new float[] {0, 90}) {
            run("tp Dev 0 70 0 " + yaw);
            HostHarness.HOST.tick(3);
            assertEquals(0f, Look.angle(drawn(ItemDisplayContext.GUI, 1)));
        }
        fortressCompassInSlot0();
        HostHarness.HOST.tick(60);
        float south = Look.angle(drawn(ItemDisplayContext.GUI, 0));
        run("tp Dev 0 70 0 90");
        HostHarness.HOST.tick(60);
        float west = Look.angle(drawn(ItemDisplayContext.GUI, 0));
        // Angles are fractions of a turn, and a 90 degree turn must move the needle a quarter
        // turn. The +1 keeps the dividend non-negative, since Java's % keeps its sign: south 0.1
        // and west 0.85 give (0.1 - 0.85 + 1) % 1 = 0.25.
        assertEquals(0.25, (south - west + 1) % 1, 0.01);
    }

    @Test
    void needleSpinsWhenTheTargetIsInAnotherDimension() {
        BlockPos target = fortressCompassInSlot0().m_122646_();
        // Dev stands at the centre of the target's x and z block, so only the dimension differs;
        // the needle must then not rest at 0.
        run("tp Dev " + (target.m_123341_() + 0.5) + " 64.5 " + (target.m_123343_() + 0.5) + " 0 minecraft:overworld");
        HostHarness.HOST.tick(1);
        assertNotEquals(0f, Look.angle(drawn(ItemDisplayContext.GUI, 0)));
    }

    @Test
    void rendererStampsTheKnownTargetOnAnUntargetedCompass() {
        GlobalPos target = fortressCompassInSlot0();
        dev().m_150109_().m_6836_(2, new ItemStack(Items.f_42522_));
        HostHarness.HOST.tick(1);
        // The slot 2 stack has no tag, yet the drawn copy carries the fortress target; the
        // client's own stack stays untagged, so the stamp exists only on what is drawn.
        assertEquals(target, StructureCompass.readTarget(drawn(ItemDisplayContext.GUI, 2).stack().m_41783_()));
        assertNull(HostHarness.clientSlot(2).m_41783_());
    }

    @Test
    void structureCompassDraws2dInGuiAndItsOwnModelInHand() {
        fortressCompassInSlot0();
        HostHarness.HOST.tick(1);
        assertEquals("dnlextra:item/structure_compass_2d", drawn(ItemDisplayContext.GUI, 0).base().toString());
        assertEquals("dnlextra:structure_compass#inventory",
                drawn(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, 0).model().toString());
    }

    @Test
    void tooltipsShowPendingAndTargetLines() {
        fortressCompassInSlot0();
        HostHarness.HOST.tick(1);
        ItemStack pending = PendingItemTest.pending(Items.f_42676_, "{dnlextra:{structure:\"dungeonnowloading:labyrinth\"}}");
        List<String> lines = Look.tooltip(pending, dev()).stream().map(Component::getString).toList();
        assertTrue(lines.contains("Locates dungeonnowloading:labyrinth when picked up"), lines.toString());
        lines = Look.tooltip(HostHarness.clientSlot(0), Minecraft.m_91087_().f_91074_).stream().map(Component::getString).toList();
        // The target line comes last, and the pattern allows negative x and z; y is 64, as
        // MapCommandTest expects for command compasses.
        assertTrue(lines.get(lines.size() - 1).matches("Target: -?\\d+, 64, -?\\d+ in minecraft:the_nether"), lines.toString());
    }
}
