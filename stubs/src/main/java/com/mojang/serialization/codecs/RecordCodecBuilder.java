// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a map codec for a record from its fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/** One field (name, codec, getter) of a record O; once applied, holds the whole record codec. */
public final class RecordCodecBuilder<O, F> {
    private final String name;
    private final Codec<F> codec;
    private final Function<O, F> getter;

    /** A field called name, encoded by codec and read by getter. */
    public RecordCodecBuilder(String name, Codec<F> codec, Function<O, F> getter) {
        this.name = name;
        this.codec = codec;
        this.getter = getter;
    }

    /** Makes the record codec described by builder. */
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec;
    }

    private F get(Map<?, ?> map) {
        if (!map.containsKey(name)) {
            throw new IllegalArgumentException("Missing field: " + name);
        }
        return codec.decode(map.get(name));
    }

    private static <O> RecordCodecBuilder<O, O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Map<?, ?>, O> ctor) {
        return new RecordCodecBuilder<>(null, Codec.of(o -> {
            Map<String, Object> map = new LinkedHashMap<>();
            for (RecordCodecBuilder<O, ?> f : fields) {
                map.put(f.name, f.encodeFrom(o));
            }
            return map;
        }, v -> {
            if (!(v instanceof Map<?, ?> map)) {
                throw new IllegalArgumentException("Expected a map, got " + v);
            }
            return ctor.apply(map);
        }), null);
    }

    private Object encodeFrom(O record) {
        return codec.encode(getter.apply(record));
    }

    /** Groups fields of a record O. */
    public static final class Instance<O> {
        /** Groups two fields. */
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new P2<>(f1, f2);
        }

        /** Groups three fields. */
        public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                RecordCodecBuilder<O, F3> f3) {
            return new P3<>(f1, f2, f3);
        }
    }

    /** Two grouped fields. */
    public static final class P2<O, F1, F2> {
        private final RecordCodecBuilder<O, F1> f1;
        private final RecordCodecBuilder<O, F2> f2;

        P2(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            this.f1 = f1;
            this.f2 = f2;
        }

        /** Completes the record codec with its constructor. */
        public RecordCodecBuilder<O, O> apply(Instance<O> inst, BiFunction<F1, F2, O> ctor) {
            return build(List.of(f1, f2), m -> ctor.apply(f1.get(m), f2.get(m)));
        }
    }

    /** Three grouped fields. */
    public static final class P3<O, F1, F2, F3> {
        private final RecordCodecBuilder<O, F1> f1;
        private final RecordCodecBuilder<O, F2> f2;
        private final RecordCodecBuilder<O, F3> f3;

        P3(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
            this.f1 = f1;
            this.f2 = f2;
            this.f3 = f3;
        }

        /** Completes the record codec with its constructor. */
        public RecordCodecBuilder<O, O> apply(Instance<O> inst, Function3<F1, F2, F3, O> ctor) {
            return build(List.of(f1, f2, f3), m -> ctor.apply(f1.get(m), f2.get(m), f3.get(m)));
        }
    }

    /** A function of three arguments. */
    @FunctionalInterface
    public interface Function3<A, B, C, R> {
        /** Applies the function. */
        R apply(A a, B b, C c);
    }
}
