// Stand-in for Minecraft: a block state (parameter type only).
package net.minecraft.world.level.block.state;

public class BlockState {
}
