// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

public class DefaultedMappedRegistry<T> extends MappedRegistry<T> implements DefaultedRegistry<T> {
    private final ResourceLocation defaultKey;

    /**
     * Takes no Lifecycle or intrusive-holder flag, unlike Minecraft's constructor, which requires
     * both.
     */
    public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key) {
        super(key);
        this.defaultKey = ResourceLocation.parse(defaultKey);
    }

    @Override public ResourceLocation getDefaultKey() { return defaultKey; }

    @Override public ResourceLocation getKey(T value) {
        ResourceLocation id = super.getKey(value);
        return id == null ? defaultKey : id;
    }

    @Override public T get(@Nullable ResourceLocation id) {
        T t = super.get(id);
        return t == null ? super.get(defaultKey) : t;
    }

    @Override public T get(@Nullable ResourceKey<T> k) {
        return k == null ? super.get(defaultKey) : get(k.location());
    }

    @Override public Optional<T> getOptional(@Nullable ResourceLocation id) { return Optional.ofNullable(super.get(id)); }

    @Override public Optional<T> getOptional(@Nullable ResourceKey<T> k) {
        return k == null ? Optional.empty() : Optional.ofNullable(super.get(k.location()));
    }

    @Override public int getId(@Nullable T value) {
        int id = super.getId(value);
        return id == -1 ? super.getId(super.get(defaultKey)) : id;
    }

    @Override public T byId(int id) {
        T t = super.byId(id);
        return t == null ? super.get(defaultKey) : t;
    }
}
