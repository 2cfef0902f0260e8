// Stand-in for Forge: a config event.
package net.minecraftforge.fml.config;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public interface IConfigEvent extends Event {
    static IConfigEvent reloading(ModConfig config) { return new ModConfigEvent.Reloading(config); }
}
