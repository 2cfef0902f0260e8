// Stand-in for Minecraft: a map's saved data (centre, scale, dimension, biome preview) and target decorations.
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class MapItemSavedData {
    public final int centerX, centerZ;
    public final byte scale;
    public final ResourceKey<Level> dimension;
    public final byte[] biomes = new byte[256];

    public MapItemSavedData(int x, int z, byte scale, ResourceKey<Level> dimension) {
        int size = 128 << scale;
        centerX = Math.floorDiv(x + 64, size) * size + size / 2 - 64;
        centerZ = Math.floorDiv(z + 64, size) * size + size / 2 - 64;
        this.scale = scale;
        this.dimension = dimension;
    }

    /**
     * Unlike Minecraft, this never writes the display MapColor tag that decoration types with a
     * map colour add to the stack.
     */
    public static void m_77925_(ItemStack stack, BlockPos pos, String id, MapDecoration.Type type) {
        ListTag list = stack.m_41784_().getList("Decorations");
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", id);
        entry.m_128365_("type", new NumericTag(1, (byte) type.ordinal()));
        entry.putDouble("x", pos.m_123341_());
        entry.putDouble("z", pos.m_123343_());
        entry.putDouble("rot", 180.0);
        list.add(entry);
        stack.m_41784_().m_128365_("Decorations", list);
    }
}
