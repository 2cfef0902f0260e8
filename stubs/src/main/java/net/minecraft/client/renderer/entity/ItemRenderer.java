// Stand-in for Minecraft: picks an item's baked model and records what each render drew.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    public final List<Drawn> drawn = new ArrayList<>();
    private final ModelManager models;

    public ItemRenderer(ModelManager models) { this.models = models; }

    public BakedModel getModel(ItemStack stack, Level level, LivingEntity entity, int seed) {
        BakedModel model = models.getItemModel(stack.m_41720_());
        // Skips the game's trident and spyglass in-hand models and its fallback to the missing
        // model when overrides give null.
        return model.m_7343_().m_173464_(model, stack, level instanceof ClientLevel c ? c : null, entity, seed);
    }

    public Drawn renderStatic(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, Level level, int seed) {
        Drawn d = new Drawn(context, stack, models.getItemModel(stack.m_41720_()).applyTransform(context, pose, leftHand),
                getModel(stack, level, entity, seed).applyTransform(context, pose, leftHand), seed);
        drawn.add(d);
        return d;
    }

    public record Drawn(ItemDisplayContext context, ItemStack stack, BakedModel base, BakedModel model, int seed) {
    }
}
