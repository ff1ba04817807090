// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Optional;
import java.util.function.Function;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ClasspathResources;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

public class DataFileRegistry<T> extends MappedRegistry<T> {
    private final Function<JsonObject, T> parser;

    public DataFileRegistry(ResourceKey<? extends Registry<T>> key, Function<JsonObject, T> parser) {
        super(key);
        this.parser = parser;
    }

    /**
     * Entries appear only when first looked up, by reading data/<namespace>/<registry
     * dir>/<path>.json from the classpath, whereas Minecraft fills data-driven registries when
     * datapacks load, not on lookup.
     */
    private void tryLoad(@Nullable ResourceLocation id) {
        if (id == null || super.containsKey(id)) return;
        String path = "data/" + id.getNamespace() + "/" + Registries.elementsDirPath(key()) + "/" + id.getPath() + ".json";
        JsonElement json = ClasspathResources.readJson(path);
        if (json == null || !json.isJsonObject()) return;
        T value = parser.apply(json.getAsJsonObject());
        if (value != null) register(ResourceKey.create(key(), id), value);
    }

    @Override public T get(@Nullable ResourceLocation id) { tryLoad(id); return super.get(id); }

    @Override public T get(@Nullable ResourceKey<T> k) { return k == null ? null : get(k.location()); }

    @Override public boolean containsKey(ResourceLocation id) { tryLoad(id); return super.containsKey(id); }

    @Override public boolean containsKey(ResourceKey<T> k) { return containsKey(k.location()); }

    @Override public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) { tryLoad(id); return super.getHolder(id); }

    @Override public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> k) { return getHolder(k.location()); }
}
