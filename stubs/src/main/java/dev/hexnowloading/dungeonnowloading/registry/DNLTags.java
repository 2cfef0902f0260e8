// Stand-in for the dungeonnowloading mod: its structure tags.
package dev.hexnowloading.dungeonnowloading.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.levelgen.structure.Structure;

public final class DNLTags {
    public static final TagKey<Structure> LABYRINTH = TagKey.m_203882_(Registries.f_256944_, new ResourceLocation("dungeonnowloading:labyrinth"));
    public static final TagKey<Structure> TEMPLE_OF_DUALITY = TagKey.m_203882_(Registries.f_256944_, new ResourceLocation("dungeonnowloading:temple_of_duality"));
}
