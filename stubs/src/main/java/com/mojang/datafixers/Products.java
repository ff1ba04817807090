// Stand-in for DataFixerUpper, not the real library: plain behaviour.
package com.mojang.datafixers;

import com.mojang.datafixers.util.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.mojang.serialization.codecs.RecordCodecBuilder.Instance;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;
import static com.mojang.serialization.codecs.RecordCodecBuilder.product;

@SuppressWarnings("unchecked")
public final class Products {
    private Products() {
    }

    public static final class P1<O, T1> {
        private final List<RecordCodecBuilder<O, ?>> f;
        public P1(RecordCodecBuilder<O, T1> t1) { f = List.of(t1); }
        /**
         * The Instance argument is ignored and the builders are joined by
         * RecordCodecBuilder.product; in DataFixerUpper, apply works through the applicative
         * instance it is given.
         */
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, Function<T1, R> fn) { return product(f, v -> fn.apply((T1) v[0])); }
    }

    public static final class P2<O, T1, T2> {
        private final List<RecordCodecBuilder<O, ?>> f;
        public P2(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) { f = List.of(t1, t2); }
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, BiFunction<T1, T2, R> fn) { return product(f, v -> fn.apply((T1) v[0], (T2) v[1])); }
    }

    public static final class P3<O, T1, T2, T3> {
        private final List<RecordCodecBuilder<O, ?>> f;
        public P3(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3) { f = List.of(t1, t2, t3); }
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, Function3<T1, T2, T3, R> fn) { return product(f, v -> fn.apply((T1) v[0], (T2) v[1], (T3) v[2])); }
    }

    public static final class P4<O, T1, T2, T3, T4> {
        private final List<RecordCodecBuilder<O, ?>> f;
        public P4(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) { f = List.of(t1, t2, t3, t4); }
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, Function4<T1, T2, T3, T4, R> fn) { return product(f, v -> fn.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3])); }
    }

    public static final class P5<O, T1, T2, T3, T4, T5> {
        private final List<RecordCodecBuilder<O, ?>> f;
        public P5(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5) { f = List.of(t1, t2, t3, t4, t5); }
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, Function5<T1, T2, T3, T4, T5, R> fn) { return product(f, v -> fn.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4])); }
    }
}
