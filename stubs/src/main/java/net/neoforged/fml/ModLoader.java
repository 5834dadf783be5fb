// Stand-in for NeoForge's mod loading: finds the mod on the classpath, constructs it and fires the start-up events.
package net.neoforged.fml;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    /** The game's registries in the order they are filled: blocks, then items, then the rest. */
    private static final List<ResourceKey<? extends Registry<?>>> REGISTRIES = List.of(Registries.BLOCK,
            Registries.ITEM, Registries.DATA_COMPONENT_TYPE, Registries.ARMOR_MATERIAL,
            Registries.CREATIVE_MODE_TAB, NeoForgeRegistries.ATTACHMENT_TYPES.key());
    private static boolean loaded;

    private ModLoader() {}

    /**
     * Loads the mod whose classes sit beside META-INF/neoforge.mods.toml, once: constructs its
     * {@link Mod} class with a new mod bus, subscribes its {@link EventBusSubscriber} classes for
     * {@code dist}, then fires registration, payload registration and, on the client, GUI layers.
     */
    public static synchronized void load(Dist dist) {
        if (loaded) {
            return;
        }
        loaded = true;
        IEventBus modBus = new EventBus();
        try {
            Path root = Path.of(ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI())
                    .getParent().getParent();
            List<Class<?>> classes;
            try (Stream<Path> files = Files.walk(root)) {
                classes = files.map(f -> root.relativize(f).toString()).filter(f -> f.endsWith(".class"))
                        .<Class<?>>map(f -> load(f.substring(0, f.length() - 6).replace(File.separatorChar, '.'))).toList();
            }
            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst().orElseThrow();
            String modId = modClass.getAnnotation(Mod.class).value();
            Language.load(modId);
            modClass.getConstructor(IEventBus.class).newInstance(modBus);
            for (Class<?> c : classes) {
                EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(dist)) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
                }
            }
        } catch (ReflectiveOperationException | java.io.IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Could not load the mod", e);
        }
        REGISTRIES.forEach(key -> modBus.post(new RegisterEvent(key)));
        modBus.post(new RegisterPayloadHandlersEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new RegisterGuiLayersEvent(Minecraft.getInstance().guiLayers));
        }
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name, false, ModLoader.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
