// Stand-in for Forge: a registry entry, once registered.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    final ResourceLocation id;
    T value;

    RegistryObject(ResourceLocation id) { this.id = id; }
    public boolean isPresent() { return value != null; }
    public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + id); }
}
