// Stand-in for DataFixerUpper's Codec: converts values to and from plain Java values.
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;

/** Converts values of type A to and from plain Java values (maps, lists, numbers, booleans, strings). */
public interface Codec<A> {
    /** Encodes a value to a plain Java value. */
    Object encode(A value);

    /** Decodes a plain Java value; throws IllegalArgumentException on a wrong shape. */
    A decode(Object value);

    /** Makes a codec from an encoder and a decoder. */
    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) {
                return encoder.apply(value);
            }

            public A decode(Object value) {
                return decoder.apply(value);
            }
        };
    }

    /** Booleans. */
    Codec<Boolean> BOOL = of(b -> b, o -> cast(o, Boolean.class));
    /** Integers; decodes any Number. */
    Codec<Integer> INT = of(i -> i, o -> cast(o, Number.class).intValue());
    /** Longs; decodes any Number. */
    Codec<Long> LONG = of(l -> l, o -> cast(o, Number.class).longValue());
    /** Strings. */
    Codec<String> STRING = of(s -> s, o -> cast(o, String.class));

    private static <T> T cast(Object o, Class<T> type) {
        if (!type.isInstance(o)) {
            throw new IllegalArgumentException("Expected " + type.getSimpleName() + ", got " + o);
        }
        return type.cast(o);
    }

    /** A codec for lists of A. */
    default Codec<List<A>> listOf() {
        return of(l -> l.stream().map(this::encode).toList(),
                o -> ((List<?>) cast(o, List.class)).stream().map(this::decode).toList());
    }

    /** A codec for S, converted to and from A. */
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(s -> encode(from.apply(s)), o -> to.apply(decode(o)));
    }

    /** This codec as the named field of a record. */
    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
