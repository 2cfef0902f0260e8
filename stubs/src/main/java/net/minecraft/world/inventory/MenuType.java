// Stand-in for Minecraft: a menu type (registry element only).
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
}
