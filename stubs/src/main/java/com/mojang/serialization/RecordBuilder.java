// Stand-in for DataFixerUpper, not the real library: plain behaviour.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Only these two methods; DFU's RecordBuilder also has add overloads for plain values and T keys,
 * plus lifecycle and error helpers.
 */
public interface RecordBuilder<T> {
    RecordBuilder<T> add(String key, DataResult<T> value);

    DataResult<T> build(T prefix);

    final class MapBuilder<T> implements RecordBuilder<T> {
        private final DynamicOps<T> ops;
        private final List<Pair<T, T>> entries = new ArrayList<>();
        private Supplier<String> error;

        public MapBuilder(DynamicOps<T> ops) {
            this.ops = ops;
        }

        public RecordBuilder<T> add(String key, DataResult<T> value) {
            if (value instanceof DataResult.Error<?> e) {
                Supplier<String> old = error;
                error = old == null ? e.messageSupplier() : () -> old.get() + "; " + e.message();
            }
            value.partialOrResult().ifPresent(v -> entries.add(Pair.of(ops.createString(key), v)));
            return this;
        }

        public DataResult<T> build(T prefix) {
            DataResult<T> result = DataResult.success(prefix == null ? ops.empty() : prefix);
            for (Pair<T, T> entry : entries) result = result.flatMap(m -> ops.mergeToMap(m, entry.getFirst(), entry.getSecond()));
            if (entries.isEmpty()) result = result.map(m -> m.equals(ops.empty()) ? ops.emptyMap() : m);
            if (error != null) return DataResult.error(error, result.partialOrResult().orElse(null));
            return result;
        }
    }
}
