// Stand-in for Minecraft's ByteBufCodecs: variable-length numbers and lists on netty buffers.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import java.util.ArrayList;
import java.util.List;

public final class ByteBufCodecs {
    /** Seven bits a byte, low bits first; the top bit says more bytes follow. */
    public static final StreamCodec<ByteBuf, Long> VAR_LONG = new StreamCodec<>() {
        @Override
        public Long decode(ByteBuf buffer) {
            long value = 0;
            for (int shift = 0; ; shift += 7) {
                byte b = buffer.readByte();
                value |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return value;
                }
            }
        }

        @Override
        public void encode(ByteBuf buffer, Long value) {
            long v = value;
            while ((v & ~0x7FL) != 0) {
                buffer.writeByte((int) (v & 0x7F) | 0x80);
                v >>>= 7;
            }
            buffer.writeByte((int) v);
        }
    };

    /** An int written as its unsigned 32 bits in VAR_LONG form. */
    public static final StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        @Override
        public Integer decode(ByteBuf buffer) {
            return VAR_LONG.decode(buffer).intValue();
        }

        @Override
        public void encode(ByteBuf buffer, Integer value) {
            VAR_LONG.encode(buffer, value & 0xFFFFFFFFL);
        }
    };

    private ByteBufCodecs() {}

    /** A list written as its size, then each element. */
    public static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return element -> new StreamCodec<>() {
            @Override
            public List<V> decode(B buffer) {
                int size = VAR_INT.decode(buffer);
                List<V> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(element.decode(buffer));
                }
                return list;
            }

            @Override
            public void encode(B buffer, List<V> list) {
                VAR_INT.encode(buffer, list.size());
                list.forEach(v -> element.encode(buffer, v));
            }
        };
    }
}
