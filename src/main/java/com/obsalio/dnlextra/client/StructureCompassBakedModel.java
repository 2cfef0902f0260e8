/*
 * Composite item model that holds two baked models and chooses between them per display context:
 * GUI, GROUND and FIXED use gui, and every other context uses held. Context-free queries are
 * answered by one or the other. The override handler resolves both sub-models against the same
 * stack, so each can pick its own variant, and it rebuilds the composite when either one changes.
 */
package com.obsalio.dnlextra.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public final class StructureCompassBakedModel implements BakedModel {
    private final BakedModel gui;
    private final BakedModel held;
    /**
     * One Overrides per composite; it reads this instance's gui and held fields.
     */
    private final ItemOverrides overrides = new Overrides();

    public StructureCompassBakedModel(BakedModel gui, BakedModel held) {
        this.gui = gui;
        this.held = held;
    }

    private BakedModel pick(ItemDisplayContext context) {
        return switch (context) {
            case GUI, GROUND, FIXED -> gui;
            default -> held;
        };
    }

    /**
     * Quads requested without a display context come from held. The per-context choice happens in
     * applyTransform, which returns the picked sub-model for rendering.
     */
    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource random) {
        return held.m_213637_(state, side, random);
    }

    @Override
    public boolean m_7541_() {
        return held.m_7541_();
    }

    @Override
    public boolean m_7539_() {
        return false;
    }

    /**
     * m_7547_ and m_6160_ come from gui, while m_7541_ comes from held.
     */
    @Override
    public boolean m_7547_() {
        return gui.m_7547_();
    }

    @Override
    public boolean m_7521_() {
        return false;
    }

    @Override
    public TextureAtlasSprite m_6160_() {
        return gui.m_6160_();
    }

    @Override
    public ItemOverrides m_7343_() {
        return overrides;
    }

    @Override
    public BakedModel applyTransform(ItemDisplayContext context, PoseStack pose, boolean leftHand) {
        return pick(context).applyTransform(context, pose, leftHand);
    }

    private final class Overrides extends ItemOverrides {
        @Override
        public @Nullable BakedModel m_173464_(BakedModel original, ItemStack stack, @Nullable ClientLevel level,
                                              @Nullable LivingEntity entity, int seed) {
            // Both sub-models resolve with the same stack, level, entity and seed, so any item
            // property they depend on is evaluated for both.
            BakedModel resolvedGui = gui.m_7343_().m_173464_(gui, stack, level, entity, seed);
            BakedModel resolvedHeld = held.m_7343_().m_173464_(held, stack, level, entity, seed);
            // A null result falls back to the unresolved sub-model.
            if (resolvedGui == null) {
                resolvedGui = gui;
            }
            if (resolvedHeld == null) {
                resolvedHeld = held;
            }
            // When neither sub-model changed, this composite is reused; otherwise a new one is
            // built on every call.
            if (resolvedGui == gui && resolvedHeld == held) {
                return StructureCompassBakedModel.this;
            }
            return new StructureCompassBakedModel(resolvedGui, resolvedHeld);
        }
    }
}
