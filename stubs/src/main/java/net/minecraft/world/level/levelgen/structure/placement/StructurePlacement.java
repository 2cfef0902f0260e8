// Stand-in for Minecraft: where a structure may start.
package net.minecraft.world.level.levelgen.structure.placement;

public interface StructurePlacement {
}
