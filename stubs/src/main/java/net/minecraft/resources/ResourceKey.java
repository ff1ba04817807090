// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.resources;

import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;

public class ResourceKey<T> {
    /**
     * Keys here are held strongly and never released, whereas Minecraft interns them in a map with
     * weak values.
     */
    private static final ConcurrentHashMap<ResourceLocation, ConcurrentHashMap<ResourceLocation, ResourceKey<?>>> VALUES = new ConcurrentHashMap<>();

    private static final ResourceLocation ROOT = ResourceLocation.withDefaultNamespace("root");

    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation location) {
        return create(registryKey.location, location);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
        return create(ROOT, location);
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> create(ResourceLocation registryName, ResourceLocation location) {
        return (ResourceKey<T>) VALUES.computeIfAbsent(registryName, k -> new ConcurrentHashMap<>())
                .computeIfAbsent(location, k -> new ResourceKey<>(registryName, location));
    }

    public boolean isFor(ResourceKey<? extends Registry<?>> registryKey) {
        return registryName.equals(registryKey.location());
    }

    @SuppressWarnings("unchecked")
    public <E> Optional<ResourceKey<E>> cast(ResourceKey<? extends Registry<E>> registryKey) {
        return isFor(registryKey) ? Optional.of((ResourceKey<E>) this) : Optional.empty();
    }

    public ResourceLocation location() { return location; }

    public ResourceLocation registry() { return registryName; }

    public ResourceKey<Registry<T>> registryKey() { return createRegistryKey(registryName); }

    @Override public String toString() { return "ResourceKey[" + registryName + " / " + location + "]"; }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof ResourceKey<?> k && registryName.equals(k.registryName) && location.equals(k.location);
    }

    @Override public int hashCode() { return 31 * registryName.hashCode() + location.hashCode(); }
}
