// Stand-in for DataFixerUpper, not the real library: plain behaviour.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public interface RecordBuilder<T> {
    DynamicOps<T> ops();

    RecordBuilder<T> add(T key, T value);

    RecordBuilder<T> add(T key, DataResult<T> value);

    RecordBuilder<T> add(DataResult<T> key, DataResult<T> value);

    RecordBuilder<T> withErrorsFrom(DataResult<?> result);

    DataResult<T> build(T prefix);

    default DataResult<T> build(DataResult<T> prefix) {
        return prefix.flatMap(this::build);
    }

    default RecordBuilder<T> add(String key, T value) {
        return add(ops().createString(key), value);
    }

    default RecordBuilder<T> add(String key, DataResult<T> value) {
        return add(ops().createString(key), value);
    }

    default <E> RecordBuilder<T> add(String key, E input, Encoder<E> encoder) {
        return add(key, encoder.encodeStart(ops(), input));
    }

    /** Collects entries, then merges them into the prefix map. */
    final class MapBuilder<T> implements RecordBuilder<T> {
        private final DynamicOps<T> ops;
        private final List<Pair<T, T>> entries = new ArrayList<>();
        private Supplier<String> error;

        public MapBuilder(DynamicOps<T> ops) {
            this.ops = ops;
        }

        @Override public DynamicOps<T> ops() { return ops; }

        @Override
        public RecordBuilder<T> add(T key, T value) {
            entries.add(Pair.of(key, value));
            return this;
        }

        @Override
        public RecordBuilder<T> add(T key, DataResult<T> value) {
            withErrorsFrom(value);
            value.partialOrResult().ifPresent(v -> entries.add(Pair.of(key, v)));
            return this;
        }

        @Override
        public RecordBuilder<T> add(DataResult<T> key, DataResult<T> value) {
            withErrorsFrom(key);
            withErrorsFrom(value);
            if (key.partialOrResult().isPresent() && value.partialOrResult().isPresent()) {
                entries.add(Pair.of(key.partialOrResult().get(), value.partialOrResult().get()));
            }
            return this;
        }

        @Override
        public RecordBuilder<T> withErrorsFrom(DataResult<?> result) {
            if (result instanceof DataResult.Error<?> e) {
                Supplier<String> old = error;
                error = old == null ? e.messageSupplier() : () -> old.get() + "; " + e.message();
            }
            return this;
        }

        @Override
        public DataResult<T> build(T prefix) {
            DataResult<T> result = DataResult.success(prefix == null ? ops.empty() : prefix);
            for (Pair<T, T> entry : entries) result = result.flatMap(m -> ops.mergeToMap(m, entry.getFirst(), entry.getSecond()));
            if (entries.isEmpty()) result = result.flatMap(m -> m.equals(ops.empty()) ? DataResult.success(ops.emptyMap()) : DataResult.success(m));
            if (error != null) {
                Supplier<String> msg = error;
                return DataResult.error(msg, result.partialOrResult().orElse(null));
            }
            return result;
        }
    }
}
