// Stand-in for Minecraft: a block (registry element only).
package net.minecraft.world.level.block;

public class Block {
}
