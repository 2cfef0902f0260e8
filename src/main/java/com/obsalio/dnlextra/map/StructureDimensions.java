/*
 * Picks the level to search for a structure and carries a position into that level. The choice
 * rests on which of two biome tags, BiomeTags.f_207612_ and BiomeTags.f_215817_, appear on the
 * biomes of the structure's resolved holders. usesCompass and searchLevel share that test. A
 * structure with only the first tag is searched in Level.f_46429_ and gets a compass. One with
 * only the second tag is searched in Level.f_46428_ and gets a map.
 */
package com.obsalio.dnlextra.map;

import com.obsalio.dnlextra.optimize.FastDungeonMapLocator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderSet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.Structure;

public final class StructureDimensions {
    private StructureDimensions() {
    }

    public static boolean usesCompass(ServerLevel anyLevel, ResourceLocation structureId) {
        boolean nether = hasBiomeTag(anyLevel, structureId, BiomeTags.f_207612_);
        boolean overworld = hasBiomeTag(anyLevel, structureId, BiomeTags.f_215817_);
        if (nether && !overworld) {
            return true;
        }
        if (overworld && !nether) {
            return false;
        }
        // With both tags or with neither, the level passed in decides: a compass is used only when
        // it is Level.f_46429_.
        return anyLevel.m_46472_() == Level.f_46429_;
    }

    public static ServerLevel searchLevel(ServerLevel playerLevel, ResourceLocation structureId) {
        MinecraftServer server = playerLevel.m_7654_();
        if (server == null) {
            return playerLevel;
        }

        boolean nether = hasBiomeTag(playerLevel, structureId, BiomeTags.f_207612_);
        boolean overworld = hasBiomeTag(playerLevel, structureId, BiomeTags.f_215817_);
        if (nether && !overworld) {
            ServerLevel netherLevel = server.m_129880_(Level.f_46429_);
            return netherLevel != null ? netherLevel : playerLevel;
        }
        if (overworld && !nether) {
            ServerLevel overworldLevel = server.m_129880_(Level.f_46428_);
            return overworldLevel != null ? overworldLevel : playerLevel;
        }
        // Mixed or absent tags, a null server, or a level the server does not return all leave the
        // search in the player's own level.
        return playerLevel;
    }

    public static BlockPos originIn(ServerLevel from, ServerLevel to, BlockPos origin) {
        return convertPos(from, to, origin);
    }

    public static BlockPos destIn(ServerLevel from, ServerLevel to, BlockPos dest) {
        return convertPos(from, to, dest);
    }

    private static BlockPos convertPos(ServerLevel from, ServerLevel to, BlockPos pos) {
        if (from.m_46472_() == to.m_46472_()) {
            return pos;
        }
        if (from.m_46472_() == Level.f_46428_ && to.m_46472_() == Level.f_46429_) {
            // Moving from Level.f_46428_ into Level.f_46429_ divides x and z by 8 with truncating
            // division, so (100, 70, -20) becomes (12, 70, -2), and y is unchanged.
            return new BlockPos(pos.m_123341_() / 8, pos.m_123342_(), pos.m_123343_() / 8);
        }
        if (from.m_46472_() == Level.f_46429_ && to.m_46472_() == Level.f_46428_) {
            // The reverse multiplies by 8, so (12, 70, -2) maps back to (96, 70, -16) rather than
            // to the starting point.
            return new BlockPos(pos.m_123341_() * 8, pos.m_123342_(), pos.m_123343_() * 8);
        }
        // Any other pair of different dimensions keeps the position unchanged.
        return pos;
    }

    private static boolean hasBiomeTag(ServerLevel level, ResourceLocation structureId, TagKey<Biome> tag) {
        HolderSet<Structure> holders = FastDungeonMapLocator.resolveHolders(level, structureId);
        if (holders == null) {
            return false;
        }
        // Returns true at the first biome, in any holder of the resolved set, that carries the
        // tag; an id that resolves to no set gives false.
        for (var holder : holders) {
            for (var biome : holder.m_203334_().m_226559_()) {
                if (biome.m_203656_(tag)) {
                    return true;
                }
            }
        }
        return false;
    }
}
