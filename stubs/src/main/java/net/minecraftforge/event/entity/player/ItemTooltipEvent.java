// Stand-in for Forge: a stack's tooltip lines.
package net.minecraftforge.event.entity.player;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public record ItemTooltipEvent(ItemStack stack, List<Component> toolTip) implements Event {
    public ItemStack getItemStack() { return stack; }

    public List<Component> getToolTip() { return toolTip; }
}
