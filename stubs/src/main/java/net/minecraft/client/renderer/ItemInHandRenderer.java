// Stand-in for Minecraft: draws the held item through the ItemRenderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;

public class ItemInHandRenderer {
    private final ItemRenderer itemRenderer;

    public ItemInHandRenderer(ItemRenderer itemRenderer) { this.itemRenderer = itemRenderer; }

    public ItemRenderer.Drawn renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose) {
        // Passes seed 0; the game passes entity id plus context ordinal.
        return stack.m_41619_() ? null : itemRenderer.renderStatic(entity, stack, context, leftHand, pose, entity.m_9236_(), 0);
    }
}
