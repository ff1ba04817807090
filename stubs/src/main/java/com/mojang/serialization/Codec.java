// Stand-in for DataFixerUpper, not the real library: plain behaviour.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public interface Codec<A> extends Encoder<A>, Decoder<A> {

    // ---- building blocks -------------------------------------------------------------------

    static <A> Codec<A> of(Encoder<A> encoder, Decoder<A> decoder) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return decoder.decode(ops, input);
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return encoder.encode(input, ops, prefix);
            }
        };
    }

    /** A primitive: read with {@code read}, written with {@code write}. */
    private static <A> Codec<A> primitive(String name, Reader<A> read, Writer<A> write) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return read.read(ops, input).map(v -> Pair.of(v, ops.empty()));
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return ops.mergeToPrimitive(prefix, write.write(ops, input));
            }

            @Override
            public String toString() {
                return name;
            }
        };
    }

    interface Reader<A> {
        <T> DataResult<A> read(DynamicOps<T> ops, T input);
    }

    interface Writer<A> {
        <T> T write(DynamicOps<T> ops, A value);
    }

    Codec<Boolean> BOOL = primitive("Bool", new Reader<>() {
        public <T> DataResult<Boolean> read(DynamicOps<T> ops, T input) { return ops.getBooleanValue(input); }
    }, new Writer<>() {
        public <T> T write(DynamicOps<T> ops, Boolean v) { return ops.createBoolean(v); }
    });
    Codec<Byte> BYTE = primitive("Byte", new Reader<>() {
        public <T> DataResult<Byte> read(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::byteValue); }
    }, new Writer<>() {
        public <T> T write(DynamicOps<T> ops, Byte v) { return ops.createByte(v); }
    });
    Codec<Short> SHORT = primitive("Short", new Reader<>() {
        public <T> DataResult<Short> read(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::shortValue); }
    }, new Writer<>() {
        public <T> T write(DynamicOps<T> ops, Short v) { return ops.createShort(v); }
    });
    Codec<Integer> INT = primitive("Int", new Reader<>() {
        public <T> DataResult<Integer> read(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::intValue); }
    }, new Writer<>() {
        public <T> T write(DynamicOps<T> ops, Integer v) { return ops.createInt(v); }
    });
    Codec<Long> LONG = primitive("Long", new Reader<>() {
        public <T> DataResult<Long> read(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::longValue); }
    }, new Writer<>() {
        public <T> T write(DynamicOps<T> ops, Long v) { return ops.createLong(v); }
    });
    Codec<Float> FLOAT = primitive("Float", new Reader<>() {
        public <T> DataResult<Float> read(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::floatValue); }
    }, new Writer<>() {
        public <T> T write(DynamicOps<T> ops, Float v) { return ops.createFloat(v); }
    });
    Codec<Double> DOUBLE = primitive("Double", new Reader<>() {
        public <T> DataResult<Double> read(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::doubleValue); }
    }, new Writer<>() {
        public <T> T write(DynamicOps<T> ops, Double v) { return ops.createDouble(v); }
    });
    Codec<String> STRING = primitive("String", new Reader<>() {
        public <T> DataResult<String> read(DynamicOps<T> ops, T input) { return ops.getStringValue(input); }
    }, new Writer<>() {
        public <T> T write(DynamicOps<T> ops, String v) { return ops.createString(v); }
    });

    static <A> Codec<A> unit(A value) {
        return unit(() -> value);
    }

    static <A> Codec<A> unit(Supplier<A> value) {
        return MapCodec.unit(value).codec();
    }

    static <A> Codec<A> lazyInitialized(Supplier<Codec<A>> delegate) {
        return new Codec<>() {
            private Codec<A> codec;

            private Codec<A> get() {
                if (codec == null) codec = delegate.get();
                return codec;
            }

            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return get().decode(ops, input);
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return get().encode(input, ops, prefix);
            }
        };
    }

    static <E> Codec<List<E>> list(Codec<E> elementCodec) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<List<E>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(stream -> {
                    List<E> out = new ArrayList<>();
                    StringBuilder errors = new StringBuilder();
                    stream.forEach(t -> {
                        DataResult<E> r = elementCodec.parse(ops, t);
                        r.resultOrPartial(e -> errors.append(errors.length() == 0 ? "" : "; ").append(e)).ifPresent(out::add);
                    });
                    List<E> result = List.copyOf(out);
                    if (errors.length() > 0) return DataResult.error(errors::toString, Pair.of(result, ops.empty()));
                    return DataResult.success(Pair.of(result, ops.empty()));
                });
            }

            @Override
            public <T> DataResult<T> encode(List<E> input, DynamicOps<T> ops, T prefix) {
                List<T> out = new ArrayList<>();
                for (E e : input) {
                    DataResult<T> r = elementCodec.encodeStart(ops, e);
                    if (r.isError()) return r.map(x -> prefix);
                    out.add(r.getOrThrow());
                }
                return ops.mergeToList(prefix == null || prefix.equals(ops.empty()) ? ops.emptyList() : prefix, out);
            }

            @Override
            public String toString() {
                return "ListCodec[" + elementCodec + "]";
            }
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMapValues(input).flatMap(entries -> {
                    Map<K, V> out = new LinkedHashMap<>();
                    StringBuilder errors = new StringBuilder();
                    entries.forEach(p -> {
                        DataResult<K> k = keyCodec.parse(ops, p.getFirst());
                        DataResult<V> v = elementCodec.parse(ops, p.getSecond());
                        if (k.isSuccess() && v.isSuccess()) out.put(k.getOrThrow(), v.getOrThrow());
                        else errors.append(errors.length() == 0 ? "" : "; ")
                                .append(k.error().map(DataResult.Error::message).orElse(""))
                                .append(v.error().map(DataResult.Error::message).orElse(""));
                    });
                    Map<K, V> result = Map.copyOf(out);
                    if (errors.length() > 0) return DataResult.error(errors::toString, Pair.of(result, input));
                    return DataResult.success(Pair.of(result, input));
                });
            }

            @Override
            public <T> DataResult<T> encode(Map<K, V> input, DynamicOps<T> ops, T prefix) {
                RecordBuilder<T> builder = ops.mapBuilder();
                input.forEach((k, v) -> builder.add(keyCodec.encodeStart(ops, k), elementCodec.encodeStart(ops, v)));
                return builder.build(prefix);
            }
        };
    }

    static <A> Codec<A> withAlternative(Codec<A> primary, Codec<? extends A> alternative) {
        return new Codec<>() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                DataResult<Pair<A, T>> r = primary.decode(ops, input);
                if (r.isSuccess()) return r;
                DataResult<? extends Pair<? extends A, T>> alt = alternative.decode(ops, input);
                return alt.isSuccess() ? (DataResult<Pair<A, T>>) (DataResult<?>) alt : r;
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return primary.encode(input, ops, prefix);
            }
        };
    }

    static <E> Codec<E> stringResolver(Function<E, String> toString, Function<String, E> fromString) {
        return STRING.flatXmap(
                name -> Optional.ofNullable(fromString.apply(name)).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown element name:" + name)),
                e -> Optional.ofNullable(toString.apply(e)).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Element with unknown name: " + e)));
    }

    static Codec<Integer> intRange(int min, int max) {
        return INT.validate(v -> v >= min && v <= max ? DataResult.success(v) : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]", v));
    }

    static Codec<Float> floatRange(float min, float max) {
        return FLOAT.validate(v -> v >= min && v <= max ? DataResult.success(v) : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]", v));
    }

    static Codec<Double> doubleRange(double min, double max) {
        return DOUBLE.validate(v -> v >= min && v <= max ? DataResult.success(v) : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]", v));
    }

    static Codec<String> string(int minSize, int maxSize) {
        return STRING.validate(s -> s.length() >= minSize && s.length() <= maxSize ? DataResult.success(s)
                : DataResult.error(() -> "String \"" + s + "\" has length outside of [" + minSize + ":" + maxSize + "]"));
    }

    static Codec<String> sizeLimitedString(int maxSize) {
        return string(0, maxSize);
    }

    // ---- derived codecs --------------------------------------------------------------------

    default Codec<List<A>> listOf() {
        return list(this);
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> flatComapMap(Function<? super A, ? extends S> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), from);
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return self.decode(ops, input).flatMap(p -> ((DataResult<S>) to.apply(p.getFirst())).map(s -> Pair.of(s, p.getSecond())));
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
                return ((DataResult<A>) from.apply(input)).flatMap(a -> self.encode(a, ops, prefix));
            }

            @Override
            public String toString() {
                return self + "[xmapped]";
            }
        };
    }

    default Codec<A> validate(Function<A, DataResult<A>> checker) {
        return flatXmap(checker, checker);
    }

    default Codec<A> orElse(A value) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                DataResult<Pair<A, T>> r = self.decode(ops, input);
                return r.isError() ? DataResult.success(Pair.of(value, input)) : r;
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return self.encode(input, ops, prefix);
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                T value = input.get(name);
                if (value == null) return DataResult.error(() -> "No key " + name + " in " + input);
                return self.parse(ops, value);
            }

            @Override
            public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return prefix.add(name, self.encodeStart(ops, input));
            }

            @Override
            public String toString() {
                return "Field[" + name + ": " + self + "]";
            }
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return optionalField(name, false);
    }

    default MapCodec<Optional<A>> lenientOptionalFieldOf(String name) {
        return optionalField(name, true);
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalField(name, false).xmap(o -> o.orElse(defaultValue),
                a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }

    default MapCodec<A> lenientOptionalFieldOf(String name, A defaultValue) {
        return optionalField(name, true).xmap(o -> o.orElse(defaultValue),
                a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }

    private MapCodec<Optional<A>> optionalField(String name, boolean lenient) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, MapLike<T> input) {
                T value = input.get(name);
                if (value == null) return DataResult.success(Optional.empty());
                DataResult<A> r = self.parse(ops, value);
                if (r.isError() && lenient) return DataResult.success(Optional.empty());
                return r.map(Optional::of);
            }

            @Override
            public <T> RecordBuilder<T> encode(Optional<A> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return input.isPresent() ? prefix.add(name, self.encodeStart(ops, input.get())) : prefix;
            }
        };
    }
}
