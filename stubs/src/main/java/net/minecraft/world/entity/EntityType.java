// Stand-in for Minecraft: an entity type (registry element only).
package net.minecraft.world.entity;

public class EntityType<T extends Entity> {
}
