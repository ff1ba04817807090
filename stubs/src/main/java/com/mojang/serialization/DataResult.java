// Stand-in for DataFixerUpper, not the real library: plain behaviour.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * No Lifecycle is kept, unlike DataFixerUpper, whose results carry one that map and flatMap
 * combine.
 */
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

    Optional<R> partialOrResult();

    default boolean isError() { return this instanceof Error; }

    default Optional<R> resultOrPartial(Consumer<String> onError) {
        if (this instanceof Error<R> e) onError.accept(e.message());
        return partialOrResult();
    }

    default R getOrThrow() {
        if (this instanceof Error<R> e) throw new IllegalStateException(e.message());
        return result().orElseThrow();
    }

    default <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        if (this instanceof Error<R> e) return new Error<>(e.messageSupplier(), e.partialValue().map(function));
        return new Success<>(function.apply(((Success<R>) this).value()));
    }

    default <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
        if (this instanceof Error<R> e) {
            if (e.partialValue().isEmpty()) return new Error<>(e.messageSupplier(), Optional.empty());
            DataResult<T> second = function.apply(e.partialValue().get());
            Supplier<String> msg = second instanceof Error<T> e2 ? () -> e.message() + "; " + e2.message() : e.messageSupplier();
            return new Error<>(msg, second.partialOrResult());
        }
        return function.apply(((Success<R>) this).value());
    }

    record Success<R>(R value) implements DataResult<R> {
        public Optional<R> result() { return Optional.ofNullable(value); }
        public Optional<R> partialOrResult() { return Optional.ofNullable(value); }
        public String toString() { return "DataResult.Success[" + value + "]"; }
    }

    record Error<R>(Supplier<String> messageSupplier, Optional<R> partialValue) implements DataResult<R> {
        public String message() { return messageSupplier.get(); }
        public Optional<R> result() { return Optional.empty(); }
        public Optional<R> partialOrResult() { return partialValue; }
        public String toString() { return "DataResult.Error['" + message() + "'" + partialValue.map(p -> ": " + p).orElse("") + "]"; }
    }
}
