// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.core.component;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import org.jetbrains.annotations.Nullable;

public final class PatchedDataComponentMap implements DataComponentMap {
    private final DataComponentMap prototype;
    private final Map<DataComponentType<?>, Optional<?>> patch;

    public PatchedDataComponentMap(DataComponentMap prototype) {
        this(prototype, new LinkedHashMap<>());
    }

    private PatchedDataComponentMap(DataComponentMap prototype, Map<DataComponentType<?>, Optional<?>> patch) {
        this.prototype = prototype;
        this.patch = patch;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> @Nullable T get(DataComponentType<? extends T> type) {
        Optional<?> entry = patch.get(type);
        if (entry != null) return (T) entry.orElse(null);
        return prototype.get(type);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
        if (value == null) return (T) remove(type);
        Object old = get(type);
        if (value.equals(prototype.get(type))) patch.remove(type); else patch.put(type, Optional.of(value));
        return (T) old;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T remove(DataComponentType<? extends T> type) {
        T old = get(type);
        if (prototype.has(type)) patch.put(type, Optional.empty()); else patch.remove(type);
        return old;
    }

    public void setAll(DataComponentMap other) {
        for (DataComponentType<?> type : other.keySet()) setUnchecked(type, other.get(type));
    }

    @SuppressWarnings("unchecked")
    private <T> void setUnchecked(DataComponentType<T> type, Object value) { set(type, (T) value); }

    @Override
    public Set<DataComponentType<?>> keySet() {
        Set<DataComponentType<?>> keys = new LinkedHashSet<>(prototype.keySet());
        for (Map.Entry<DataComponentType<?>, Optional<?>> e : patch.entrySet()) {
            if (e.getValue().isPresent()) keys.add(e.getKey()); else keys.remove(e.getKey());
        }
        return keys;
    }

    /**
     * Exposes the raw map of changes; in the game this returns a DataComponentPatch, and
     * restorePatch takes one.
     */
    public Map<DataComponentType<?>, Optional<?>> patchEntries() { return Collections.unmodifiableMap(patch); }

    public void restorePatch(Map<DataComponentType<?>, Optional<?>> entries) {
        patch.clear();
        patch.putAll(entries);
    }

    public PatchedDataComponentMap copy() { return new PatchedDataComponentMap(prototype, new LinkedHashMap<>(patch)); }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof PatchedDataComponentMap p && prototype.equals(p.prototype) && patch.equals(p.patch);
    }

    @Override
    public int hashCode() { return prototype.hashCode() * 31 + patch.hashCode(); }

    @Override
    public String toString() { return "{" + prototype + " patched by " + patch + "}"; }
}
