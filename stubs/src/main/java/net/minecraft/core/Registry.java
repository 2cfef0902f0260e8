// Stand-in for Minecraft's Registry: entries by key, with tags.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public interface Registry<T> {
    ResourceKey<? extends Registry<T>> key();
    Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key);
    Optional<HolderSet<T>> m_203431_(TagKey<T> tag);
    Set<ResourceLocation> m_6566_();
}
