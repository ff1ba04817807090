// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ClasspathResources;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<ResourceLocation>> CACHE = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    public boolean isFor(ResourceKey<? extends Registry<?>> registryKey) { return registry.equals(registryKey); }

    @SuppressWarnings("unchecked")
    public <E> Optional<TagKey<E>> cast(ResourceKey<? extends Registry<E>> registryKey) {
        return isFor(registryKey) ? Optional.of((TagKey<E>) this) : Optional.empty();
    }

    public boolean contains(ResourceLocation id) { return id != null && values().contains(id); }

    /**
     * Unlike Minecraft, whose TagKey holds no members and whose membership is bound to registry
     * holders when data loads, this stub reads the tag's JSON files from the classpath, following
     * nested tags and skipping cycles. It caches the result per key for good, so files changed
     * later are never seen.
     */
    public Set<ResourceLocation> values() {
        Set<ResourceLocation> v = CACHE.get(this);
        if (v == null) {
            v = Collections.unmodifiableSet(resolve(this, new HashSet<>()));
            CACHE.put(this, v);
        }
        return v;
    }

    private static Set<ResourceLocation> resolve(TagKey<?> tag, Set<ResourceLocation> visiting) {
        Set<ResourceLocation> out = new LinkedHashSet<>();
        if (!visiting.add(tag.location())) return out;
        String path = "data/" + tag.location().getNamespace() + "/" + Registries.tagsDirPath(tag.registry()) + "/" + tag.location().getPath() + ".json";
        for (URL url : ClasspathResources.all(path)) {
            JsonElement json = ClasspathResources.readJson(url);
            if (json == null || !json.isJsonObject()) continue;
            JsonObject o = json.getAsJsonObject();
            if (o.has("replace") && o.get("replace").getAsBoolean()) out.clear();
            if (!o.has("values")) continue;
            JsonArray values = o.getAsJsonArray("values");
            for (JsonElement e : values) {
                String entry = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                if (entry.startsWith("#")) {
                    ResourceLocation nested = ResourceLocation.tryParse(entry.substring(1));
                    if (nested != null) out.addAll(resolve(new TagKey<>(tag.registry(), nested), visiting));
                } else {
                    ResourceLocation id = ResourceLocation.tryParse(entry);
                    if (id != null) out.add(id);
                }
            }
        }
        visiting.remove(tag.location());
        return out;
    }

    @Override public String toString() { return "TagKey[" + registry.location() + " / " + location + "]"; }
}
