// Stand-in for Minecraft's Util: the one helper the mod calls.
package net.minecraft;

import java.util.function.Consumer;

public final class Util {
    private Util() {}

    /** Runs {@code init} on {@code object} and returns it. */
    public static <T> T make(T object, Consumer<? super T> init) {
        init.accept(object);
        return object;
    }
}
