// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.core;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import org.jetbrains.annotations.Nullable;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<Holder.Reference<T>> byId = new ArrayList<>();
    private final Map<T, Integer> toId = new IdentityHashMap<>();
    private final HolderLookup.RegistryLookup<T> lookup = new HolderLookup.RegistryLookup<T>() {
        @Override public ResourceKey<? extends Registry<? extends T>> key() { return MappedRegistry.this.key; }
        @Override public Optional<Holder.Reference<T>> get(ResourceKey<T> k) { return getHolder(k); }
        @Override public Stream<Holder.Reference<T>> listElements() { return holders(); }
        @Override public String toString() { return MappedRegistry.this.toString(); }
    };

    /**
     * The Lifecycle argument, and the intrusive-holder flag in the next constructor, are ignored
     * here.
     */
    public MappedRegistry(ResourceKey<? extends Registry<T>> key, com.mojang.serialization.Lifecycle lifecycle) {
        this(key);
    }

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, com.mojang.serialization.Lifecycle lifecycle, boolean hasIntrusiveHolders) {
        this(key);
    }

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /**
     * Registering a key a second time rebinds the existing reference and keeps its numeric id, and
     * nothing checks for a frozen registry. Minecraft throws on a duplicate key or value and on
     * writes to a frozen registry.
     */
    public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
        Holder.Reference<T> ref = byLocation.get(entryKey.location());
        if (ref == null) {
            ref = Holder.Reference.createStandAlone(lookup, entryKey);
            byLocation.put(entryKey.location(), ref);
            byId.add(ref);
        } else if (ref.isBound()) {
            T old = ref.value();
            byValue.remove(old);
            Integer oldId = toId.remove(old);
            if (oldId != null) toId.put(value, oldId);
        }
        ref.bindValue(value);
        byValue.put(value, ref);
        toId.putIfAbsent(value, byId.indexOf(ref));
        return ref;
    }

    @Override public ResourceKey<? extends Registry<T>> key() { return key; }

    /**
     * When the identity lookup misses, this falls back to a linear equals() scan, so a value that
     * is equal but a distinct object still resolves. Minecraft's lookup by value uses identity
     * only.
     */
    @Nullable
    private Holder.Reference<T> holderOf(T value) {
        Holder.Reference<T> r = byValue.get(value);
        if (r == null && value != null) {
            for (Holder.Reference<T> h : byId) if (h.isBound() && value.equals(h.value())) return h;
        }
        return r;
    }

    @Override @Nullable public ResourceLocation getKey(T value) {
        Holder.Reference<T> r = holderOf(value);
        return r == null ? null : r.key().location();
    }

    @Override public Optional<ResourceKey<T>> getResourceKey(T value) {
        return Optional.ofNullable(holderOf(value)).map(Holder.Reference::key);
    }

    @Override public int getId(@Nullable T value) {
        Holder.Reference<T> r = value == null ? null : holderOf(value);
        return r == null ? -1 : byId.indexOf(r);
    }

    @Override @Nullable public T byId(int id) {
        return id >= 0 && id < byId.size() && byId.get(id).isBound() ? byId.get(id).value() : null;
    }

    @Override public int size() { return byLocation.size(); }

    @Override @Nullable public T get(@Nullable ResourceKey<T> k) {
        return k == null ? null : get(k.location());
    }

    @Override @Nullable public T get(@Nullable ResourceLocation id) {
        Holder.Reference<T> r = id == null ? null : byLocation.get(id);
        return r != null && r.isBound() ? r.value() : null;
    }

    @Override public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(new LinkedHashSet<>(byLocation.keySet())); }

    @Override public Set<ResourceKey<T>> registryKeySet() {
        return byLocation.values().stream().map(Holder.Reference::key).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    @Override public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        Set<Map.Entry<ResourceKey<T>, T>> out = new LinkedHashSet<>();
        for (Holder.Reference<T> r : byLocation.values()) if (r.isBound()) out.add(new AbstractMap.SimpleImmutableEntry<>(r.key(), r.value()));
        return out;
    }

    @Override public boolean containsKey(ResourceLocation id) { return byLocation.containsKey(id); }

    @Override public boolean containsKey(ResourceKey<T> k) { return byLocation.containsKey(k.location()); }

    @Override public Optional<Holder.Reference<T>> getHolder(int id) {
        return id >= 0 && id < byId.size() ? Optional.of(byId.get(id)) : Optional.empty();
    }

    @Override public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) { return Optional.ofNullable(byLocation.get(id)); }

    @Override public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> k) { return getHolder(k.location()); }

    @Override public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> r = holderOf(value);
        return r != null ? r : Holder.direct(value);
    }

    @Override public Stream<Holder.Reference<T>> holders() { return new ArrayList<>(byLocation.values()).stream(); }

    @Override public Optional<Holder.Reference<T>> getRandom(RandomSource random) {
        List<Holder.Reference<T>> l = new ArrayList<>(byLocation.values());
        return l.isEmpty() ? Optional.empty() : Optional.of(l.get(random.nextInt(l.size())));
    }

    @Override public HolderLookup.RegistryLookup<T> asLookup() { return lookup; }

    @Override public Iterator<T> iterator() {
        List<T> l = new ArrayList<>();
        for (Holder.Reference<T> r : byLocation.values()) if (r.isBound()) l.add(r.value());
        return l.iterator();
    }

    @Override public String toString() { return "Registry[" + key + " (" + size() + ")]"; }
}
