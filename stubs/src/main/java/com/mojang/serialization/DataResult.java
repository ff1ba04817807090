// Stand-in for DataFixerUpper, not the real library: plain behaviour.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

public interface DataResult<R> {
    static <R> DataResult<R> success(R result) {
        return new Success<>(result);
    }

    static <R> DataResult<R> error(Supplier<String> message) {
        return new Error<>(message, Optional.empty());
    }

    static <R> DataResult<R> error(Supplier<String> message, R partialResult) {
        return new Error<>(message, Optional.ofNullable(partialResult));
    }

    Optional<R> result();

    Optional<Error<R>> error();

    Optional<R> partialOrResult();

    default boolean isSuccess() { return this instanceof Success; }
    default boolean isError() { return this instanceof Error; }

    default Optional<R> resultOrPartial(Consumer<String> onError) {
        if (this instanceof Error<R> e) {
            onError.accept(e.message());
            return e.partialValue();
        }
        return result();
    }

    default Optional<R> resultOrPartial() {
        return partialOrResult();
    }

    default R getOrThrow() {
        return getOrThrow(IllegalStateException::new);
    }

    default <E extends Throwable> R getOrThrow(Function<String, E> exceptionSupplier) throws E {
        if (this instanceof Error<R> e) throw exceptionSupplier.apply(e.message());
        return result().orElseThrow();
    }

    default R getPartialOrThrow() {
        return getPartialOrThrow(IllegalStateException::new);
    }

    default <E extends Throwable> R getPartialOrThrow(Function<String, E> exceptionSupplier) throws E {
        if (this instanceof Error<R> e) {
            if (e.partialValue().isPresent()) return e.partialValue().get();
            throw exceptionSupplier.apply(e.message());
        }
        return result().orElseThrow();
    }

    @SuppressWarnings("unchecked")
    default <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        if (this instanceof Error<R> e) return new Error<>(e.messageSupplier(), e.partialValue().map(function));
        return new Success<>(function.apply(((Success<R>) this).value()));
    }

    @SuppressWarnings("unchecked")
    default <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
        if (this instanceof Error<R> e) {
            if (e.partialValue().isEmpty()) return new Error<>(e.messageSupplier(), Optional.empty());
            DataResult<T> second = function.apply(e.partialValue().get());
            Supplier<String> msg = second instanceof Error<T> e2 ? () -> e.message() + "; " + e2.message() : e.messageSupplier();
            return new Error<>(msg, second.partialOrResult());
        }
        return function.apply(((Success<R>) this).value());
    }

    default <R2, S> DataResult<S> apply2(BiFunction<R, R2, S> function, DataResult<R2> second) {
        return flatMap(a -> second.map(b -> function.apply(a, b)));
    }

    default DataResult<R> mapError(UnaryOperator<String> function) {
        if (this instanceof Error<R> e) return new Error<>(() -> function.apply(e.message()), e.partialValue());
        return this;
    }

    default DataResult<R> ifSuccess(Consumer<? super R> consumer) {
        result().ifPresent(consumer);
        return this;
    }

    default DataResult<R> ifError(Consumer<? super Error<R>> consumer) {
        error().ifPresent(consumer);
        return this;
    }

    default DataResult<R> promotePartial(Consumer<String> onError) {
        if (this instanceof Error<R> e) {
            onError.accept(e.message());
            return e.partialValue().<DataResult<R>>map(Success::new).orElse(this);
        }
        return this;
    }

    default DataResult<R> setPartial(R partial) {
        if (this instanceof Error<R> e) return new Error<>(e.messageSupplier(), Optional.ofNullable(partial));
        return this;
    }

    default DataResult<R> setPartial(Supplier<R> partial) {
        return setPartial(partial.get());
    }

    record Success<R>(R value) implements DataResult<R> {
        @Override public Optional<R> result() { return Optional.ofNullable(value); }
        @Override public Optional<Error<R>> error() { return Optional.empty(); }
        @Override public Optional<R> partialOrResult() { return Optional.ofNullable(value); }
        @Override public String toString() { return "DataResult.Success[" + value + "]"; }
    }

    record Error<R>(Supplier<String> messageSupplier, Optional<R> partialValue) implements DataResult<R> {
        public String message() { return messageSupplier.get(); }
        @Override public Optional<R> result() { return Optional.empty(); }
        @Override public Optional<Error<R>> error() { return Optional.of(this); }
        @Override public Optional<R> partialOrResult() { return partialValue; }
        @Override public String toString() { return "DataResult.Error['" + message() + "'" + partialValue.map(p -> ": " + p).orElse("") + "]"; }
    }
}
