// Stand-in for DataFixerUpper, not the real library: plain behaviour.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public interface MapLike<T> {
    T get(T key);

    T get(String key);

    Stream<Pair<T, T>> entries();

    /** A map keyed by the keys' string values (DynamicOps.getStringValue). */
    static <T> MapLike<T> forMap(Map<T, T> map, DynamicOps<T> ops) {
        Map<String, Pair<T, T>> byName = new LinkedHashMap<>();
        map.forEach((k, v) -> byName.put(ops.getStringValue(k).result().orElse(String.valueOf(k)), Pair.of(k, v)));
        return forNamed(byName, ops);
    }

    static <T> MapLike<T> forNamed(Map<String, Pair<T, T>> byName, DynamicOps<T> ops) {
        return new MapLike<>() {
            @Override
            public T get(T key) {
                return ops.getStringValue(key).result().map(this::get).orElse(null);
            }

            @Override
            public T get(String key) {
                Pair<T, T> p = byName.get(key);
                return p == null ? null : p.getSecond();
            }

            @Override
            public Stream<Pair<T, T>> entries() {
                return byName.values().stream();
            }

            @Override
            public String toString() {
                return "MapLike[" + byName.keySet() + "]";
            }
        };
    }
}
