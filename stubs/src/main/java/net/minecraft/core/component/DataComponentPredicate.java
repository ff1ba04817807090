// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.core.component;

import java.util.List;
import java.util.function.Predicate;

public final class DataComponentPredicate implements Predicate<DataComponentMap> {
    /**
     * This is the only instance that can exist here, since there is no builder or allOf as in the
     * game, so test always passes.
     */
    public static final DataComponentPredicate EMPTY = new DataComponentPredicate(List.of());

    private final List<TypedDataComponent<?>> expected;

    private DataComponentPredicate(List<TypedDataComponent<?>> expected) { this.expected = expected; }

    @Override
    public boolean test(DataComponentMap map) {
        for (TypedDataComponent<?> c : expected) {
            if (!c.value().equals(map.get(c.type()))) return false;
        }
        return true;
    }

    public boolean test(DataComponentHolder holder) { return test(holder.getComponents()); }

    public DataComponentMap asPatch() {
        DataComponentMap.Builder b = DataComponentMap.builder();
        for (TypedDataComponent<?> c : expected) put(b, c);
        return b.build();
    }

    private static <T> void put(DataComponentMap.Builder b, TypedDataComponent<T> c) { b.set(c.type(), c.value()); }

    @Override
    public boolean equals(Object o) { return o instanceof DataComponentPredicate p && expected.equals(p.expected); }

    @Override
    public int hashCode() { return expected.hashCode(); }
}
