// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.Nullable;

/**
 * Saved data of one level by name. Nothing goes to disk: saveAll() hands every entry's tag to the
 * caller and loadAll() takes such tags back; a loaded tag is read by the factory's deserializer
 * the first time its name is asked for.
 */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new LinkedHashMap<>();
    private final Map<String, CompoundTag> pending = new HashMap<>();
    private final HolderLookup.Provider registries;

    /** Stand-in constructor. */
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

    /** Stand-in for saving: clears the dirty flags (nothing is written). */
    public void save() {
        for (SavedData d : cache.values()) d.setDirty(false);
    }

    /** Stand-in-only: every saved data's tag by name (also those loaded but not read yet), dirty flags cleared. */
    public Map<String, CompoundTag> saveAll() {
        Map<String, CompoundTag> out = new LinkedHashMap<>();
        pending.forEach((k, v) -> out.put(k, v.copy()));
        cache.forEach((k, v) -> {
            out.put(k, v.save(new CompoundTag(), registries));
            v.setDirty(false);
        });
        return out;
    }

    /** Stand-in-only: takes tags from saveAll(); each replaces the entry of its name when next asked for. */
    public void loadAll(Map<String, CompoundTag> tags) {
        tags.forEach((k, v) -> {
            cache.remove(k);
            pending.put(k, v.copy());
        });
    }
}
