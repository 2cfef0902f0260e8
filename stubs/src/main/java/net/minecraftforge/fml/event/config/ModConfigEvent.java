// Stand-in for Forge: config loading and reloading.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.fml.config.*;

public interface ModConfigEvent extends IConfigEvent {
    ModConfig getConfig();

    record Loading(ModConfig getConfig) implements ModConfigEvent { }

    record Reloading(ModConfig getConfig) implements ModConfigEvent { }
}
