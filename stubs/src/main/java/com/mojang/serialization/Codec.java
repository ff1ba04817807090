// Stand-in for DataFixerUpper, not the real library: plain behaviour.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface Codec<A> extends Encoder<A>, Decoder<A> {
    static <A> Codec<A> of(Encoder<A> encoder, Decoder<A> decoder) {
        return new Codec<>() {
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) { return decoder.decode(ops, input); }
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) { return encoder.encode(input, ops, prefix); }
        };
    }

    @SuppressWarnings("unchecked")
    private static <A> Codec<A> primitive(BiFunction<DynamicOps<Object>, Object, DataResult<A>> read, BiFunction<DynamicOps<Object>, A, Object> write) {
        return new Codec<>() {
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return read.apply((DynamicOps<Object>) (DynamicOps<?>) ops, input).map(v -> Pair.of(v, ops.empty()));
            }

            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return ops.mergeToPrimitive(prefix, (T) write.apply((DynamicOps<Object>) (DynamicOps<?>) ops, input));
            }
        };
    }

    Codec<Boolean> BOOL = primitive(DynamicOps::getBooleanValue, DynamicOps::createBoolean);
    Codec<Integer> INT = primitive((o, t) -> o.getNumberValue(t).map(Number::intValue), DynamicOps::createInt);
    Codec<Float> FLOAT = primitive((o, t) -> o.getNumberValue(t).map(Number::floatValue), DynamicOps::createFloat);
    Codec<String> STRING = primitive(DynamicOps::getStringValue, DynamicOps::createString);

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(stream -> {
                    List<A> out = new ArrayList<>();
                    StringBuilder errors = new StringBuilder();
                    stream.forEach(t -> self.parse(ops, t).resultOrPartial(e -> errors.append(errors.length() == 0 ? "" : "; ").append(e)).ifPresent(out::add));
                    // The remainder is always ops.empty() here; DataFixerUpper's list codec puts
                    // the elements that failed to decode into the remainder as a list.
                    Pair<List<A>, T> result = Pair.of(List.copyOf(out), ops.empty());
                    return errors.length() > 0 ? DataResult.error(errors::toString, result) : DataResult.success(result);
                });
            }

            public <T> DataResult<T> encode(List<A> input, DynamicOps<T> ops, T prefix) {
                List<T> out = new ArrayList<>();
                for (A e : input) {
                    DataResult<T> r = self.encodeStart(ops, e);
                    // Encoding stops at the first failing element, with prefix as the partial
                    // value, whereas DataFixerUpper encodes every element and joins all errors.
                    if (r.isError()) return r.map(x -> prefix);
                    out.add(r.getOrThrow());
                }
                return ops.mergeToList(prefix == null || prefix.equals(ops.empty()) ? ops.emptyList() : prefix, out);
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    @SuppressWarnings("unchecked")
    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return self.decode(ops, input).flatMap(p -> ((DataResult<S>) to.apply(p.getFirst())).map(s -> Pair.of(s, p.getSecond())));
            }

            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
                return ((DataResult<A>) from.apply(input)).flatMap(a -> self.encode(a, ops, prefix));
            }
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                T value = input.get(name);
                return value == null ? DataResult.success(defaultValue) : self.parse(ops, value);
            }

            public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return Objects.equals(input, defaultValue) ? prefix : prefix.add(name, self.encodeStart(ops, input));
            }
        };
    }
}
