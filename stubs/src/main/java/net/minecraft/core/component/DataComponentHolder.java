// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.core.component;

import java.util.function.Supplier;
import org.jetbrains.annotations.Nullable;

public interface DataComponentHolder {
    DataComponentMap getComponents();

    @Nullable
    default <T> T get(DataComponentType<? extends T> type) { return getComponents().get(type); }

    default <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) { return getComponents().getOrDefault(type, defaultValue); }

    default boolean has(DataComponentType<?> type) { return getComponents().has(type); }

    @Nullable
    default <T> T get(Supplier<? extends DataComponentType<? extends T>> type) { return get(type.get()); }

    default <T> T getOrDefault(Supplier<? extends DataComponentType<? extends T>> type, T defaultValue) { return getOrDefault(type.get(), defaultValue); }

    default boolean has(Supplier<? extends DataComponentType<?>> type) { return has(type.get()); }
}
