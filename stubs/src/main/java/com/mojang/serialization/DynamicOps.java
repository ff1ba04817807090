// Stand-in for DataFixerUpper, not the real library: plain behaviour.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();

    default T emptyMap() { return createMap(Stream.empty()); }
    default T emptyList() { return createList(Stream.empty()); }

    T createNumeric(Number number);
    default T createByte(byte value) { return createNumeric(value); }
    default T createShort(short value) { return createNumeric(value); }
    default T createInt(int value) { return createNumeric(value); }
    default T createLong(long value) { return createNumeric(value); }
    default T createFloat(float value) { return createNumeric(value); }
    default T createDouble(double value) { return createNumeric(value); }
    default T createBoolean(boolean value) { return createByte((byte) (value ? 1 : 0)); }
    T createString(String value);
    T createList(Stream<T> input);
    T createMap(Stream<Pair<T, T>> map);

    default T createMap(Map<T, T> map) {
        return createMap(map.entrySet().stream().map(e -> Pair.of(e.getKey(), e.getValue())));
    }

    DataResult<Number> getNumberValue(T input);

    default Number getNumberValue(T input, Number defaultValue) {
        return getNumberValue(input).result().orElse(defaultValue);
    }

    default DataResult<Boolean> getBooleanValue(T input) {
        return getNumberValue(input).map(n -> n.byteValue() != 0);
    }

    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    default DataResult<List<T>> getList(T input) {
        return getStream(input).map(s -> s.collect(Collectors.toList()));
    }

    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    default DataResult<MapLike<T>> getMap(T input) {
        return getMapValues(input).map(entries -> {
            Map<String, Pair<T, T>> byName = new LinkedHashMap<>();
            entries.forEach(p -> byName.put(getStringValue(p.getFirst()).result().orElse(String.valueOf(p.getFirst())), p));
            return MapLike.forNamed(byName, this);
        });
    }

    DataResult<T> mergeToList(T list, T value);

    default DataResult<T> mergeToList(T list, List<T> values) {
        DataResult<T> result = DataResult.success(list);
        for (T value : values) result = result.flatMap(l -> mergeToList(l, value));
        return result;
    }

    DataResult<T> mergeToMap(T map, T key, T value);

    default DataResult<T> mergeToMap(T map, Map<T, T> values) {
        DataResult<T> result = DataResult.success(map);
        for (Map.Entry<T, T> e : values.entrySet()) result = result.flatMap(m -> mergeToMap(m, e.getKey(), e.getValue()));
        return result;
    }

    default DataResult<T> mergeToPrimitive(T prefix, T value) {
        if (prefix == null || prefix.equals(empty())) return DataResult.success(value);
        return DataResult.error(() -> "Do not know how to append a primitive value " + value + " to " + prefix, value);
    }

    T remove(T input, String key);

    default DataResult<T> get(T input, String key) {
        return getMap(input).flatMap(map -> {
            T value = map.get(key);
            return value == null ? DataResult.error(() -> "No element " + key + " in the map " + input) : DataResult.success(value);
        });
    }

    default T set(T input, String key, T value) {
        return mergeToMap(input, createString(key), value).result().orElse(input);
    }

    default T update(T input, String key, Function<T, T> function) {
        return get(input, key).map(v -> set(input, key, function.apply(v))).result().orElse(input);
    }

    default RecordBuilder<T> mapBuilder() {
        return new RecordBuilder.MapBuilder<>(this);
    }

    default boolean compressMaps() {
        return false;
    }

    /** Converts a value of these ops into a value of the others, by its shape. */
    default <U> U convertTo(DynamicOps<U> outOps, T input) {
        if (input == null || input.equals(empty())) return outOps.empty();
        DataResult<Stream<Pair<T, T>>> map = getMapValues(input);
        if (map.isSuccess()) {
            return outOps.createMap(map.getOrThrow().map(p -> Pair.of(convertTo(outOps, p.getFirst()), convertTo(outOps, p.getSecond()))));
        }
        DataResult<String> string = getStringValue(input);
        if (string.isSuccess()) return outOps.createString(string.getOrThrow());
        DataResult<Number> number = getNumberValue(input);
        if (number.isSuccess()) {
            Number n = number.getOrThrow();
            if (n instanceof Byte b) return outOps.createByte(b);
            if (n instanceof Short s) return outOps.createShort(s);
            if (n instanceof Integer i) return outOps.createInt(i);
            if (n instanceof Long l) return outOps.createLong(l);
            if (n instanceof Float f) return outOps.createFloat(f);
            return outOps.createDouble(n.doubleValue());
        }
        DataResult<Stream<T>> list = getStream(input);
        if (list.isSuccess()) return outOps.createList(list.getOrThrow().map(e -> convertTo(outOps, e)));
        return outOps.empty();
    }
}
