// Stand-in for Forge: a config event a mod container dispatches.
package net.minecraftforge.fml.config;

import net.minecraftforge.fml.event.config.ModConfigEvent;

public interface IConfigEvent {
    static IConfigEvent reloading(ModConfig config) {
        return new ModConfigEvent.Reloading(config);
    }
}
