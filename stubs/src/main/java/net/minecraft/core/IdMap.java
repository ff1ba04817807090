// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.core;

import org.jetbrains.annotations.Nullable;

public interface IdMap<T> extends Iterable<T> {
    int DEFAULT = -1;

    int getId(T value);

    @Nullable T byId(int id);

    default T byIdOrThrow(int id) {
        T t = byId(id);
        if (t == null) throw new IllegalArgumentException("No value with id " + id);
        return t;
    }

    default int getIdOrThrow(T value) {
        int id = getId(value);
        if (id == DEFAULT) throw new IllegalArgumentException("Can't find id for '" + value + "' in map " + this);
        return id;
    }

    int size();
}
