// Stand-in for NeoForge's DeferredHolder: a registry entry looked up once registered.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public ResourceLocation getId() {
        return key.location();
    }

    /** The registered value; fails before its registry is filled. */
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        R value = Registry.registry(ResourceKey.<R>createRegistryKey(key.registry())).get(key.location());
        if (value == null) {
            throw new IllegalStateException("Not registered yet: " + key.location());
        }
        return (T) value;
    }

    @Override
    public R value() {
        return get();
    }
}
