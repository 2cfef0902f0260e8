// Stand-in for Forge: the game's registries.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new Simple<>();
    public static final IForgeRegistry<Block> BLOCKS = new Simple<>();
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new Simple<>();
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new Simple<>();
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new Simple<>();
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new Simple<>();
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new Simple<>();
    public static final List<IForgeRegistry<?>> ALL = List.of(ITEMS, BLOCKS, BLOCK_ENTITY_TYPES, ENTITY_TYPES, MENU_TYPES, PARTICLE_TYPES, SOUND_EVENTS);

    private static final class Simple<V> extends LinkedHashMap<ResourceLocation, V> implements IForgeRegistry<V> {
        private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

        public ResourceLocation getKey(V value) { return keys.get(value); }
        /**
         * An unknown key gives null here, whereas Forge returns the registry's default value, such
         * as air for items and blocks.
         */
        public V getValue(ResourceLocation key) { return get(key); }
        public Set<ResourceLocation> getKeys() { return keySet(); }

        public void register(ResourceLocation key, V value) {
            if (putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate registration: " + key);
            keys.putIfAbsent(value, key);
        }
    }
}
