// Stand-in for Forge: a loaded mod and its mod event bus.
package net.minecraftforge.fml;

import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.config.IConfigEvent;

public class ModContainer {
    private final String modId;
    private final IEventBus bus;

    public ModContainer(String modId, IEventBus bus) {
        this.modId = modId;
        this.bus = bus;
    }

    public String getModId() {
        return modId;
    }

    public IEventBus getEventBus() {
        return bus;
    }

    public void dispatchConfigEvent(IConfigEvent event) {
        bus.post((Event) event);
    }
}
