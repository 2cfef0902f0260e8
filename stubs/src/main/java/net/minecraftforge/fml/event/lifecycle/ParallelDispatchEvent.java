// Stand-in for Forge: a setup event with queued work.
package net.minecraftforge.fml.event.lifecycle;

import java.util.*;
import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent implements Event {
    private final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable runnable) { work.add(runnable); }

    public void runQueuedWork() {
        work.forEach(Runnable::run);
        work.clear();
    }
}
