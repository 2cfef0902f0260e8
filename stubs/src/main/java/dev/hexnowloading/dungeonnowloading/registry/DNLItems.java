// Stand-in for the dungeonnowloading mod: its items.
package dev.hexnowloading.dungeonnowloading.registry;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.*;

public final class DNLItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "dungeonnowloading");
    public static final RegistryObject<Item> MENDSTONE = ITEMS.register("mendstone", () -> new Item(new Item.Properties()));
}
