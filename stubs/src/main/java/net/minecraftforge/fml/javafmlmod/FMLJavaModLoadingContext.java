// Stand-in for Forge: what a mod's constructor gets.
package net.minecraftforge.fml.javafmlmod;

import java.util.LinkedHashSet;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.config.*;

public record FMLJavaModLoadingContext(ModContainer container) {
    public IEventBus getModEventBus() { return container.bus(); }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        // Duplicate config file names pass here, but Forge throws.
        ConfigTracker.INSTANCE.configSets().computeIfAbsent(type, key -> new LinkedHashSet<>()).add(new ModConfig(type, spec, container.modId()));
    }
}
