// Stand-in for NeoForge's DeferredRegister: entries made and registered when their registry is filled.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<DeferredHolder<T, ?>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return create(registry.key(), namespace);
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    /** A holder for {@code namespace:name}; {@code supplier} runs when the registry is filled. */
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        // NeoForge throws on a duplicate name or on registering after RegisterEvent fired; this
        // stub checks neither and just records the entry.
        DeferredHolder<T, I> holder = createHolder(
                ResourceKey.create(registryKey, ResourceLocation.fromNamespaceAndPath(namespace, name)));
        entries.put(holder, supplier);
        return holder;
    }

    protected <I extends T> DeferredHolder<T, I> createHolder(ResourceKey<T> key) {
        return new DeferredHolder<>(key);
    }

    /** Registers the entries when {@code modBus} fires RegisterEvent for this registry. */
    public void register(IEventBus modBus) {
        // NeoForge rejects a second bus; here every call adds one more listener, which would
        // register the entries again.
        modBus.addListener(RegisterEvent.class, event -> {
            if (event.getRegistryKey().equals(registryKey)) {
                entries.forEach((holder, supplier) -> Registry.registry(registryKey).register(holder.getId(), supplier.get()));
            }
        });
    }

    /** A register of items, whose holders are {@link DeferredItem}s. */
    public static class Items extends DeferredRegister<Item> {
        protected Items(String namespace) {
            super(Registries.ITEM, namespace);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> supplier) {
            return (DeferredItem<I>) super.register(name, supplier);
        }

        @Override
        protected <I extends Item> DeferredHolder<Item, I> createHolder(ResourceKey<Item> key) {
            return new DeferredItem<>(key);
        }
    }
}
