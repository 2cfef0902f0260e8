// Stand-in for Minecraft: the filled map item (creation and biome preview).
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public class MapItem extends Item {
    public MapItem(Properties properties) {
        super(properties);
    }

    public static ItemStack m_42886_(Level level, int x, int z, byte scale, boolean tracking, boolean unlimited) {
        ItemStack stack = new ItemStack(Items.f_42573_);
        int id = level.maps().size();
        level.maps().put(id, new MapItemSavedData(x, z, scale, tracking, unlimited, level.m_46472_()));
        stack.m_41784_().m_128405_("map", id);
        return stack;
    }

    public static void m_42850_(ServerLevel level, ItemStack stack) {
        MapItemSavedData data = stack.m_41783_() == null ? null : level.maps().get(stack.m_41783_().m_128451_("map"));
        if (data == null || data.dimension != level.m_46472_()) {
            return;
        }
        List<Holder<Biome>> known = level.m_7726_().m_8481_().m_62218_().possibleBiomes();
        int step = 8 << data.scale;
        data.biomes = new byte[256];
        for (int i = 0; i < 256; i++) {
            int x = data.centerX + (i % 16 - 8) * step;
            int z = data.centerZ + (i / 16 - 8) * step;
            Holder<Biome> biome = level.m_7726_().m_8481_().m_62218_().m_203407_(QuartPos.m_175400_(x),
                    QuartPos.m_175400_(level.m_5736_()), QuartPos.m_175400_(z), level.m_7726_().m_214994_().m_224579_());
            data.biomes[i] = (byte) known.indexOf(biome);
        }
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }
}
