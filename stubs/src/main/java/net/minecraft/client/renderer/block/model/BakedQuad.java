// Stand-in for Minecraft: a baked quad (the host draws none).
package net.minecraft.client.renderer.block.model;

public class BakedQuad {
}
