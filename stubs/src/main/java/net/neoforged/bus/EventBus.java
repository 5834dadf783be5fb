// Stand-in for NeoForge's event bus implementation.
package net.neoforged.bus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Listener> listeners = new ArrayList<>();

    private record Listener(Class<?> type, Consumer<Object> handler) {
    }

    @Override
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
        listeners.add(new Listener(eventType, event -> listener.accept(eventType.cast(event))));
    }

    @Override
    public void register(Object target) {
        // Only a Class target works here, giving its static methods; the real bus also takes an
        // object and subscribes its instance methods.
        for (Method method : ((Class<?>) target).getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                method.setAccessible(true);
                listeners.add(new Listener(method.getParameterTypes()[0], event -> invoke(method, event)));
            }
        }
    }

    private static void invoke(Method method, Object event) {
        try {
            method.invoke(null, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException cause) {
                throw cause;
            }
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <T extends Event> T post(T event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.type().isInstance(event)) {
                listener.handler().accept(event);
            }
        }
        return event;
    }
}
