// Stand-in for DataFixerUpper, not the real library: plain behaviour.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.Map;

/**
 * Only get(String) exists; DFU's MapLike also has get(T) and entries().
 */
public interface MapLike<T> {
    T get(String key);

    static <T> MapLike<T> forNamed(Map<String, Pair<T, T>> byName) {
        return key -> {
            Pair<T, T> p = byName.get(key);
            return p == null ? null : p.getSecond();
        };
    }
}
