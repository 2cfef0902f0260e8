// Stand-in for Minecraft: the filled map item (creation and biome preview).
package net.minecraft.world.item;

import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public class MapItem extends Item {
    public MapItem(Properties properties) { super(properties); }

    /**
     * Ignores both tracking flags, which Minecraft stores in the map data.
     */
    public static ItemStack m_42886_(Level level, int x, int z, byte scale, boolean tracking, boolean unlimited) {
        ItemStack stack = new ItemStack(Items.f_42573_);
        Map<Integer, MapItemSavedData> maps = ((ServerLevel) level).m_7654_().maps;
        int id = maps.size();
        maps.put(id, new MapItemSavedData(x, z, scale, level.m_46472_()));
        stack.m_41784_().m_128405_("map", id);
        return stack;
    }

    /**
     * Stores 256 biome indices, not Minecraft's 128x128 colour preview.
     */
    public static void m_42850_(ServerLevel level, ItemStack stack) {
        MapItemSavedData data = stack.m_41783_() == null ? null : level.m_7654_().maps.get(stack.m_41783_().m_128451_("map"));
        if (data == null || data.dimension != level.m_46472_()) return;
        var generator = level.m_7726_().m_8481_();
        int step = 8 << data.scale;
        for (int i = 0; i < 256; i++) {
            var biome = generator.biomeAt(data.centerX + (i % 16 - 8) * step, level.m_5736_(), data.centerZ + (i / 16 - 8) * step);
            data.biomes[i] = (byte) generator.m_62218_().possibleBiomes().indexOf(biome);
        }
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { }
}
