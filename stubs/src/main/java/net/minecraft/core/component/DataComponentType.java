// Stand-in for Minecraft's DataComponentType: the type of one piece of item-stack data.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/** A kind of data an item stack can hold. */
public final class DataComponentType<T> {
    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    /** The codecs are for saving and syncing stacks, which this stand-in does not do. */
    public static final class Builder<T> {
        public Builder<T> persistent(Codec<T> codec) {
            return this;
        }

        public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
            return this;
        }

        public DataComponentType<T> build() {
            return new DataComponentType<>();
        }
    }
}
