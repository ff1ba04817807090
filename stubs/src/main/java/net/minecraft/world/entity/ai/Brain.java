// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity.ai;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

/** Stand-in brain: only the registered memories and their values (no sensors, no behaviours). */
public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Optional<?>> memories = new LinkedHashMap<>();

    /** Stand-in constructor: the memory types this brain registers. */
    public Brain(Collection<? extends MemoryModuleType<?>> memoryTypes) {
        for (MemoryModuleType<?> t : memoryTypes) memories.put(t, Optional.empty());
    }

    public boolean hasMemoryValue(MemoryModuleType<?> type) { return checkMemory(type, MemoryStatus.VALUE_PRESENT); }

    public boolean checkMemory(MemoryModuleType<?> type, MemoryStatus status) {
        Optional<?> v = memories.get(type);
        if (v == null) return false;
        return status == MemoryStatus.REGISTERED
                || status == MemoryStatus.VALUE_PRESENT && v.isPresent()
                || status == MemoryStatus.VALUE_ABSENT && v.isEmpty();
    }

    public boolean isMemoryValue(MemoryModuleType<?> type, Object value) {
        Optional<?> v = memories.get(type);
        return v != null && v.isPresent() && v.get().equals(value);
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> getMemory(MemoryModuleType<U> type) {
        Optional<?> v = memories.get(type);
        if (v == null) throw new IllegalStateException("Unregistered memory fetched: " + type);
        return (Optional<U>) v;
    }

    public <U> void eraseMemory(MemoryModuleType<U> type) { setMemory(type, Optional.empty()); }

    public <U> void setMemory(MemoryModuleType<U> type, U value) { setMemory(type, Optional.ofNullable(value)); }

    public <U> void setMemory(MemoryModuleType<U> type, Optional<? extends U> value) {
        if (memories.containsKey(type)) memories.put(type, value);
    }

    public <U> void setMemoryWithExpiry(MemoryModuleType<U> type, U value, long ticks) { setMemory(type, value); }

    public void clearMemories() { memories.replaceAll((k, v) -> Optional.empty()); }
}
