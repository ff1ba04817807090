// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderOwner;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import org.jetbrains.annotations.Nullable;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    @Nullable
    private T value;

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation valueName) {
        return create(ResourceKey.create(registryKey, valueName));
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) {
        return new DeferredHolder<>(key);
    }

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    @Override
    public T value() {
        bind(true);
        return value;
    }

    @Override
    public T get() {
        return value();
    }

    void bindValue(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    protected final void bind(boolean throwOnMissing) {
        if (value != null) return;
        Registry<?> registry = RegisterEvent.lookup(key.registry());
        if (registry != null && registry.containsKey(key.location())) value = (T) registry.get(key.location());
        else if (throwOnMissing) throw new NullPointerException("Trying to access unbound value: " + key);
    }

    public ResourceLocation getId() { return key.location(); }

    public ResourceKey<R> getKey() { return key; }

    public boolean isBound() {
        bind(false);
        return value != null;
    }

    public boolean is(ResourceLocation id) { return id.equals(key.location()); }

    public boolean is(ResourceKey<R> resourceKey) { return resourceKey.equals(key); }

    public boolean is(Predicate<ResourceKey<R>> filter) { return filter.test(key); }

    public boolean is(TagKey<R> tag) { return tag.contains(key.location()); }

    /**
     * Always empty in this stub, while NeoForge streams the tags of the bound registry holder.
     */
    public Stream<TagKey<R>> tags() { return Stream.empty(); }

    public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }

    public Holder.Kind kind() { return Holder.Kind.REFERENCE; }

    /**
     * Fixed true in this stub, while NeoForge asks the bound registry holder.
     */
    public boolean canSerializeIn(HolderOwner<R> owner) { return true; }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof DeferredHolder<?, ?> h && h.key.equals(key);
    }

    @Override
    public int hashCode() { return key.hashCode(); }

    @Override
    public String toString() { return "DeferredHolder{" + key + "}"; }
}
