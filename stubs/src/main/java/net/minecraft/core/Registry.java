// Stand-in for Minecraft's Registry: entries by key, with tags.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Registry<T> {
    ResourceKey<? extends Registry<T>> key();

    Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key);

    Optional<HolderSet.Named<T>> m_203431_(TagKey<T> tag);

    Set<ResourceLocation> m_6566_();
}
