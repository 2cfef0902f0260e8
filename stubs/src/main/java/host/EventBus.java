// Stand-in for Forge: the event bus, calling listeners by type.
package host;

import java.lang.reflect.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private record Listener(Class<?> type, Consumer<Object> call) { }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        // Listens to every event type, where Forge resolves the listener's own event type.
        listeners.add(new Listener(Event.class, (Consumer<Object>) (Consumer<?>) listener));
    }

    public void register(Object target) {
        for (Method method : ((Class<?>) target).getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class)) {
                method.setAccessible(true);
                listeners.add(new Listener(method.getParameterTypes()[0], event -> invoke(method, event)));
            }
        }
    }

    private static void invoke(Method method, Object event) {
        try {
            method.invoke(null, event);
        } catch (ReflectiveOperationException e) {
            throw e.getCause() instanceof RuntimeException runtime ? runtime : new IllegalStateException(e);
        }
    }

    public boolean post(Event event) {
        for (Listener listener : listeners) {
            try {
                if (listener.type.isInstance(event)) listener.call.accept(event);
            } catch (ClassCastException e) {
                if (listener.type != Event.class || !String.valueOf(e.getMessage()).startsWith("class " + event.getClass().getName() + " ")) throw e;
            }
        }
        // Always false; Forge returns whether the event was cancelled.
        return false;
    }
}
