// Stand-in for the codec library: decodes a record.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.Codec.MapCodec;

import java.util.function.Function;

public class RecordCodecBuilder {
    public static <O> Codec<O> create(Function<Instance<O>, MapCodec<O>> builder) {
        MapCodec<O> codec = builder.apply(new Instance<>());
        return json -> codec.decode(json.getAsJsonObject());
    }

    public static class Instance<O> {
        /**
         * Only the five-field group exists here; the codec library also takes other field counts.
         */
        public <A, B, C, D, E> P5<O, A, B, C, D, E> group(MapCodec<A> a, MapCodec<B> b, MapCodec<C> c, MapCodec<D> d, MapCodec<E> e) {
            return (instance, constructor) -> o -> constructor.apply(a.decode(o), b.decode(o), c.decode(o), d.decode(o), e.decode(o));
        }
    }

    public interface P5<O, A, B, C, D, E> { MapCodec<O> apply(Instance<O> instance, Function5<A, B, C, D, E, O> constructor); }

    public interface Function5<A, B, C, D, E, R> { R apply(A a, B b, C c, D d, E e); }
}
