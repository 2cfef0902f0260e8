// Stand-in for Forge: a loaded mod and its bus.
package net.minecraftforge.fml;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.IConfigEvent;

public record ModContainer(String modId, IEventBus bus) {
    public String getModId() { return modId; }
    public void dispatchConfigEvent(IConfigEvent event) { bus.post(event); }
}
