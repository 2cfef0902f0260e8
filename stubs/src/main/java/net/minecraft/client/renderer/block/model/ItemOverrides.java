// Stand-in for Minecraft: a model's "overrides", picking a model by item property thresholds.
package net.minecraft.client.renderer.block.model;

import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.*;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ItemOverrides {
    private final List<Rule> overrides;

    public ItemOverrides() { this(List.of()); }
    public ItemOverrides(List<Rule> overrides) { this.overrides = overrides; }

    public BakedModel m_173464_(BakedModel model, ItemStack stack, ClientLevel level, LivingEntity entity, int seed) {
        for (int i = overrides.size() - 1; i >= 0; i--) {
            if (overrides.get(i).test(stack, level, entity, seed)) return overrides.get(i).model();
        }
        return model;
    }

    public record Rule(Map<ResourceLocation, Float> predicate, BakedModel model) {
        boolean test(ItemStack stack, ClientLevel level, LivingEntity entity, int seed) {
            return predicate.entrySet().stream().allMatch(e -> {
                ItemPropertyFunction f = ItemProperties.getProperty(stack.m_41720_(), e.getKey());
                return (f == null ? Float.NEGATIVE_INFINITY : f.call(stack, level, entity, seed)) >= e.getValue();
            });
        }
    }
}
