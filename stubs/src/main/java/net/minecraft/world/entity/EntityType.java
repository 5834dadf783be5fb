// Stand-in for Minecraft's EntityType: makes entities of one kind.
package net.minecraft.world.entity;

import java.util.function.Function;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = new EntityType<>(LightningBolt::new);
    private final Function<Level, T> factory;

    private EntityType(Function<Level, T> factory) {
        this.factory = factory;
    }

    /** A new entity of this kind, not yet added to {@code level}. */
    public T create(Level level) {
        return factory.apply(level);
    }
}
