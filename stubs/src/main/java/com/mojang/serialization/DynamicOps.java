// Stand-in for DataFixerUpper, not the real library: plain behaviour.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();
    T emptyMap();
    T emptyList();
    T createByte(byte value);
    T createInt(int value);
    T createLong(long value);
    T createFloat(float value);
    T createDouble(double value);
    T createBoolean(boolean value);
    T createString(String value);
    T createList(Stream<T> input);
    T createMap(Stream<Pair<T, T>> map);
    DataResult<Number> getNumberValue(T input);
    DataResult<String> getStringValue(T input);
    DataResult<Stream<T>> getStream(T input);
    DataResult<Stream<Pair<T, T>>> getMapValues(T input);
    DataResult<T> mergeToList(T list, List<T> values);
    DataResult<T> mergeToMap(T map, T key, T value);

    default DataResult<Boolean> getBooleanValue(T input) {
        return getNumberValue(input).map(n -> n.byteValue() != 0);
    }

    default DataResult<MapLike<T>> getMap(T input) {
        return getMapValues(input).map(entries -> {
            Map<String, Pair<T, T>> byName = new LinkedHashMap<>();
            // Keys are turned into strings, and a repeated key silently replaces the earlier
            // entry, whereas DataFixerUpper's getMap gives an error for duplicate keys.
            entries.forEach(p -> byName.put(getStringValue(p.getFirst()).result().orElse(String.valueOf(p.getFirst())), p));
            return MapLike.forNamed(byName);
        });
    }

    default DataResult<T> mergeToPrimitive(T prefix, T value) {
        if (prefix == null || prefix.equals(empty())) return DataResult.success(value);
        return DataResult.error(() -> "Do not know how to append a primitive value " + value + " to " + prefix, value);
    }

    default RecordBuilder<T> mapBuilder() {
        return new RecordBuilder.MapBuilder<>(this);
    }

    /**
     * DataFixerUpper leaves convertTo to each DynamicOps; this default tries map, string, number
     * and list in turn and gives outOps.empty() otherwise.
     */
    default <U> U convertTo(DynamicOps<U> outOps, T input) {
        if (input == null || input.equals(empty())) return outOps.empty();
        DataResult<Stream<Pair<T, T>>> map = getMapValues(input);
        if (!map.isError()) return outOps.createMap(map.getOrThrow().map(p -> Pair.of(convertTo(outOps, p.getFirst()), convertTo(outOps, p.getSecond()))));
        DataResult<String> string = getStringValue(input);
        if (!string.isError()) return outOps.createString(string.getOrThrow());
        DataResult<Number> number = getNumberValue(input);
        if (!number.isError()) {
            Number n = number.getOrThrow();
            if (n instanceof Byte b) return outOps.createByte(b);
            if (n instanceof Integer i) return outOps.createInt(i);
            if (n instanceof Long l) return outOps.createLong(l);
            if (n instanceof Float f) return outOps.createFloat(f);
            return outOps.createDouble(n.doubleValue());
        }
        DataResult<Stream<T>> list = getStream(input);
        if (!list.isError()) return outOps.createList(list.getOrThrow().map(e -> convertTo(outOps, e)));
        return outOps.empty();
    }
}
