// Stand-in for Minecraft: a baked quad, here just the sprite it shows.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public record BakedQuad(TextureAtlasSprite sprite) {
}
