// Stand-in for Minecraft: item properties per item.
package net.minecraft.client.renderer.item;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

    static {
        register(Items.f_42522_, new ResourceLocation("angle"), new CompassItemPropertyFunction());
    }

    public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction function) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, function);
    }

    public static ItemPropertyFunction getProperty(Item item, ResourceLocation name) {
        // Lacks the generic properties, such as damage, the game gives all items.
        return PROPERTIES.getOrDefault(item, Map.of()).get(name);
    }
}
