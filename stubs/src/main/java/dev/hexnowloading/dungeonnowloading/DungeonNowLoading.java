// Stand-in for the dungeonnowloading mod: its mod class.
package dev.hexnowloading.dungeonnowloading;

import dev.hexnowloading.dungeonnowloading.registry.DNLItems;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("dungeonnowloading")
public class DungeonNowLoading {
    public DungeonNowLoading(FMLJavaModLoadingContext context) {
        DNLItems.ITEMS.register(context.getModEventBus());
    }
}
