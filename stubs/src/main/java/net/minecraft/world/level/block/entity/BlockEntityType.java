// Stand-in for Minecraft: a block entity type (registry element only).
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T> {
}
