// Stand-in for Forge: collects data reload listeners.
package net.minecraftforge.event;

import java.util.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.util.Unit;
import net.minecraftforge.eventbus.api.Event;

public class AddReloadListenerEvent implements Event {
    private final List<PreparableReloadListener> listeners = new ArrayList<>();

    /**
     * Narrower than Forge, which accepts any PreparableReloadListener.
     */
    public void addListener(SimplePreparableReloadListener<Unit> listener) { listeners.add(listener); }
    public List<PreparableReloadListener> getListeners() { return listeners; }
}
