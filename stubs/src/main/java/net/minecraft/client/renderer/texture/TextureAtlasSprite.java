// Stand-in for Minecraft: a texture (the host loads none).
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
}
