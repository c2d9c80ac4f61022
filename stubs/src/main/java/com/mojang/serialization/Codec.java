// Stand-in for the game's codec library (DataFixerUpper), JSON decoding only.
package com.mojang.serialization;

import com.google.gson.*;

import java.util.*;
import java.util.function.Function;

/** Decodes JSON, or throws a message naming what was wrong. */
public interface Codec<A> {
    A decode(JsonElement json);

    Codec<String> STRING = JsonElement::getAsString;
    Codec<Float> FLOAT = json -> json.getAsJsonPrimitive().getAsFloat();

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
        return json -> {
            Map<K, V> map = new LinkedHashMap<>();
            json.getAsJsonObject().asMap().forEach((k, v) -> map.put(keys.decode(new JsonPrimitive(k)), values.decode(v)));
            return map;
        };
    }

    default Codec<List<A>> listOf(int min, int max) {
        return json -> {
            List<A> list = json.getAsJsonArray().asList().stream().map(this::decode).toList();
            if (list.size() < min || list.size() > max) throw new IllegalArgumentException("Wrong size: " + json);
            return list;
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return object -> {
            if (!object.has(name)) throw new IllegalArgumentException("No key " + name + " in " + object);
            return decode(object.get(name));
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return object -> object.has(name) ? Optional.of(decode(object.get(name))) : Optional.empty();
    }

    /**
     * The ops argument is ignored, and only JSON is read.
     */
    default DataResult<A> parse(JsonOps ops, JsonElement json) {
        try {
            return new DataResult<>(decode(json), null);
        } catch (RuntimeException e) {
            return new DataResult<>(null, e.getMessage());
        }
    }

    interface MapCodec<A> {
        A decode(JsonObject object);

        // Also when the field cannot be decoded.
        default MapCodec<A> orElse(A value) {
            return object -> {
                try {
                    return decode(object);
                } catch (RuntimeException e) {
                    return value;
                }
            };
        }

        /**
         * The getter is ignored because this stub only decodes; the codec library keeps it for
         * encoding.
         */
        default <O> MapCodec<A> forGetter(Function<O, A> getter) { return this; }
    }
}
