// Stand-in for Forge: the event bus, calling the listeners whose parameter type fits the event.
package host;

import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private record Listener(Class<?> type, Consumer<Object> call, Set<Class<?>> rejected) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener(Event.class, (Consumer<Object>) (Consumer<?>) listener, ConcurrentHashMap.newKeySet()));
    }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        for (Method method : (statics ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == statics) {
                method.setAccessible(true);
                listeners.add(new Listener(method.getParameterTypes()[0], event -> invoke(method, statics ? null : target, event), null));
            }
        }
    }

    private static void invoke(Method method, Object receiver, Object event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) {
                throw r;
            }
            if (e.getCause() instanceof Error err) {
                throw err;
            }
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (!listener.type.isInstance(event) || listener.rejected != null && listener.rejected.contains(event.getClass())) {
                continue;
            }
            try {
                deliver(listener.call, event);
            } catch (ClassCastException e) {
                // An erased lambda's own cast of its argument fails in its (usually hidden) frame, so the trace starts here.
                StackTraceElement top = e.getStackTrace().length == 0 ? null : e.getStackTrace()[0];
                if (listener.rejected == null || top == null || !top.getClassName().equals(listener.call.getClass().getName())
                        && !(top.getClassName().equals(EventBus.class.getName()) && top.getMethodName().equals("deliver"))) {
                    throw e;
                }
                listener.rejected.add(event.getClass());
            }
        }
        return false;
    }

    private static void deliver(Consumer<Object> call, Event event) {
        call.accept(event);
    }
}
