// Stand-in for NeoForge's IEventBus.
package net.neoforged.bus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    /** Subscribes the static {@link SubscribeEvent} methods of {@code target}, a class. */
    void register(Object target);

    /** Hands {@code event} to every listener of its type, in subscription order. */
    <T extends Event> T post(T event);
}
