// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.Nullable;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new LinkedHashMap<>();
    private final Map<String, CompoundTag> pending = new HashMap<>();
    private final HolderLookup.Provider registries;

    public DimensionDataStorage(HolderLookup.Provider registries) {
        this.registries = registries;
    }

    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        T found = get(factory, name);
        if (found != null) return found;
        T made = factory.constructor().get();
        set(name, made);
        return made;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T get(SavedData.Factory<T> factory, String name) {
        SavedData d = cache.get(name);
        if (d == null) {
            CompoundTag tag = pending.remove(name);
            if (tag != null) {
                d = factory.deserializer().apply(tag, registries);
                cache.put(name, d);
            }
        }
        return (T) d;
    }

    public void set(String name, SavedData data) {
        cache.put(name, data);
        pending.remove(name);
    }

    /**
     * In this stub save only clears dirty flags and writes nothing, whereas the game's storage
     * writes each dirty entry to its own file.
     */
    public void save() {
        for (SavedData d : cache.values()) d.setDirty(false);
    }

    public Map<String, CompoundTag> saveAll() {
        Map<String, CompoundTag> out = new LinkedHashMap<>();
        pending.forEach((k, v) -> out.put(k, v.copy()));
        cache.forEach((k, v) -> {
            out.put(k, v.save(new CompoundTag(), registries));
            v.setDirty(false);
        });
        return out;
    }

    public void loadAll(Map<String, CompoundTag> tags) {
        tags.forEach((k, v) -> {
            cache.remove(k);
            pending.put(k, v.copy());
        });
    }
}
