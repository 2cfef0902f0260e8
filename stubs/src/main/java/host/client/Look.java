// Stand-in for the game's client screen: the console's "look" (the client player's inventory as seen) and tooltips.
package host.client;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class Look {
    /**
     * Only the hover name precedes the Forge event and player goes unused, whereas the game's
     * tooltip first adds the item's own lines, enchantments and similar details.
     */
    public static List<Component> tooltip(ItemStack stack, Player player) {
        List<Component> lines = new ArrayList<>(List.of(stack.m_41786_()));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, lines));
        return lines;
    }

    public static float angle(ItemRenderer.Drawn drawn) {
        Minecraft mc = Minecraft.m_91087_();
        var property = ItemProperties.getProperty(drawn.stack().m_41720_(), new ResourceLocation("angle"));
        return property.call(drawn.stack(), mc.level, mc.f_91074_, drawn.seed());
    }

    public static List<String> describe() {
        List<String> out = new ArrayList<>();
        Minecraft mc = Minecraft.m_91087_();
        var player = mc.f_91074_;
        var inventory = player.m_150109_();
        for (int slot = 0; slot < inventory.m_6643_(); slot++) {
            ItemStack stack = inventory.m_8020_(slot);
            if (stack.m_41619_()) continue;
            out.add("slot " + slot + (slot == inventory.f_35977_ ? " (selected)" : "") + ": " + ForgeRegistries.ITEMS.getKey(stack.m_41720_())
                    + " x" + stack.m_41613_() + " \"" + stack.m_41786_().getString() + "\"");
            out.add("  tag: " + stack.m_41783_());
            tooltip(stack, player).forEach(line -> out.add("  tooltip: " + line.getString()));
            if (stack.m_41720_() instanceof CompassItem) {
                var gui = mc.itemRenderer.renderStatic(player, stack, ItemDisplayContext.GUI, false, new PoseStack(), mc.level, slot + 1);
                var hand = mc.itemInHandRenderer.renderItem(player, stack, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, false, new PoseStack());
                if (gui.stack() != stack) out.add("  drawn tag: " + gui.stack().m_41783_());
                out.add(String.format("  angle: %.4f", angle(gui)));
                out.add("  model gui: " + name(gui) + ", hand: " + name(hand));
            }
        }
        return out;
    }

    private static String name(ItemRenderer.Drawn drawn) {
        return drawn.base() == drawn.model() ? drawn.base().toString() : drawn.base() + " -> " + drawn.model();
    }
}
