/*
 * Registers the mod's items through a deferred register whose one entry, the structure compass, is
 * constructed with default item properties when Forge's item registration runs.
 */
package com.obsalio.dnlextra.registry;

import com.obsalio.dnlextra.DNLExtra;
import com.obsalio.dnlextra.item.StructureCompassItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, DNLExtra.MOD_ID);

    /**
     * The supplier runs during registration, so calling get on this object before then fails.
     */
    public static final RegistryObject<Item> STRUCTURE_COMPASS =
            ITEMS.register("structure_compass", () -> new StructureCompassItem(new Item.Properties()));

    private ModItems() {}
}
