// Stand-in for Minecraft's MappedRegistry: the registry the host fills.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<TagKey<T>, HolderSet<T>> tags = new LinkedHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public Holder.Reference<T> register(String id, T value) {
        var holder = new Holder.Reference<>(ResourceKey.m_135785_(key, new ResourceLocation(id)), value);
        // Overwrites duplicate ids; the game's registry throws on them.
        byId.put(holder.key().m_135782_(), holder);
        return holder;
    }

    public void bindTag(String id, List<Holder<T>> members) {
        TagKey<T> tag = TagKey.m_203882_(key, new ResourceLocation(id));
        // Only adds tags; the game's binding replaces every holder's tags.
        members.forEach(h -> ((Holder.Reference<T>) h).tags.add(tag));
        tags.put(tag, HolderSet.direct(members));
    }

    @Override public ResourceKey<? extends Registry<T>> key() { return key; }
    @Override public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> k) { return Optional.ofNullable(byId.get(k.m_135782_())); }
    @Override public Optional<HolderSet<T>> m_203431_(TagKey<T> tag) { return Optional.ofNullable(tags.get(tag)); }
    @Override public Set<ResourceLocation> m_6566_() { return byId.keySet(); }
}
