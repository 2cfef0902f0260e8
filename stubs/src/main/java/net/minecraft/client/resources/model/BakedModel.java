// Stand-in for Minecraft: a baked model (with Forge's applyTransform).
package net.minecraft.client.resources.model;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.renderer.block.model.*;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.block.state.BlockState;

public interface BakedModel {
    default List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) { return List.of(); }
    default boolean m_7541_() { return true; }
    default boolean m_7539_() { return false; }
    default boolean m_7547_() { return false; }
    default boolean m_7521_() { return false; }
    default TextureAtlasSprite m_6160_() { return null; }
    ItemOverrides m_7343_();
    /**
     * Applies no display transform to the pose, unlike Forge's default; just returns this.
     */
    default BakedModel applyTransform(ItemDisplayContext context, PoseStack pose, boolean leftHand) { return this; }
}
