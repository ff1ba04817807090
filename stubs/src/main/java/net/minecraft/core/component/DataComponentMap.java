// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.core.component;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import org.jetbrains.annotations.Nullable;

public interface DataComponentMap extends Iterable<TypedDataComponent<?>> {
    DataComponentMap EMPTY = new DataComponentMap() {
        @Override public <T> @Nullable T get(DataComponentType<? extends T> type) { return null; }
        @Override public Set<DataComponentType<?>> keySet() { return Set.of(); }
        @Override public String toString() { return "{}"; }
    };

    @Nullable <T> T get(DataComponentType<? extends T> type);

    Set<DataComponentType<?>> keySet();

    default <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value != null ? value : defaultValue;
    }

    default boolean has(DataComponentType<?> type) { return get(type) != null; }

    default int size() { return keySet().size(); }

    default boolean isEmpty() { return size() == 0; }

    @Override
    default java.util.Iterator<TypedDataComponent<?>> iterator() {
        java.util.List<TypedDataComponent<?>> out = new java.util.ArrayList<>();
        for (DataComponentType<?> type : keySet()) out.add(TypedDataComponent.createUnchecked(type, get(type)));
        return out.iterator();
    }

    static Builder builder() { return new Builder(); }

    static DataComponentMap composite(DataComponentMap first, DataComponentMap second) {
        return new DataComponentMap() {
            @Override public <T> @Nullable T get(DataComponentType<? extends T> type) {
                T value = second.get(type);
                return value != null ? value : first.get(type);
            }
            @Override public Set<DataComponentType<?>> keySet() {
                Set<DataComponentType<?>> keys = new java.util.LinkedHashSet<>(first.keySet());
                keys.addAll(second.keySet());
                return keys;
            }
        };
    }

    class Builder {
        private final Map<DataComponentType<?>, Object> map = new LinkedHashMap<>();

        public <T> Builder set(DataComponentType<T> type, @Nullable T value) {
            if (value == null) map.remove(type); else map.put(type, value);
            return this;
        }

        public Builder addAll(DataComponentMap other) {
            for (DataComponentType<?> type : other.keySet()) map.put(type, other.get(type));
            return this;
        }

        /**
         * An empty builder gives a new empty map here. The library returns the shared EMPTY
         * instead, so a check for identity with EMPTY turns out differently.
         */
        public DataComponentMap build() { return new Simple(new LinkedHashMap<>(map)); }
    }

    final class Simple implements DataComponentMap {
        private final Map<DataComponentType<?>, Object> map;

        Simple(Map<DataComponentType<?>, Object> map) { this.map = map; }

        @SuppressWarnings("unchecked")
        @Override public <T> @Nullable T get(DataComponentType<? extends T> type) { return (T) map.get(type); }

        @Override public Set<DataComponentType<?>> keySet() { return Collections.unmodifiableSet(map.keySet()); }

        @Override public String toString() { return map.toString(); }
    }
}
