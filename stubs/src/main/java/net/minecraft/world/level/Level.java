// Stand-in for Minecraft: a level (dimension key, clock, sounds).
package net.minecraft.world.level;

import com.mojang.serialization.Codec;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Level {
    public static final ResourceKey<Level> f_46428_ = key("overworld"), f_46429_ = key("the_nether");
    public static final Codec<ResourceKey<Level>> f_46427_ = ResourceKey.codec(Registries.f_256858_);
    public final boolean f_46443_;
    public final List<String> sounds = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private long gameTime;

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        f_46443_ = clientSide;
    }

    private static ResourceKey<Level> key(String id) {
        return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(id));
    }

    public boolean m_5776_() { return f_46443_; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    public void setGameTime(long time) { gameTime = time; }
    /**
     * Fixed here; Minecraft reads the spawn from level data.
     */
    public BlockPos getSharedSpawnPos() { return new BlockPos(0, 64, 0); }
    public boolean addFreshEntity(Entity entity) { return false; }

    /**
     * Only logs a line; Minecraft plays or sends the sound.
     */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(String.format("%s %s at %.1f %.1f %.1f vol %.2f pitch %.2f", sound.location(), source, x, y, z, volume, pitch));
    }
}
