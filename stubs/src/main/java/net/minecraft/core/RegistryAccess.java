// Stand-in for Minecraft's RegistryAccess: the server's registries by key.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    public void add(Registry<?> registry) { registries.put(registry.key(), registry); }

    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        // A missing registry throws NullPointerException here, not Minecraft's
        // IllegalStateException.
        return (Registry<E>) Objects.requireNonNull(registries.get(key), () -> "Missing registry: " + key);
    }
}
