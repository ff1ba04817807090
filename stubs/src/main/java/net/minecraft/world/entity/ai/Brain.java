// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity.ai;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public class Brain<E extends LivingEntity> {
    /**
     * This stub stores values with no expiry, unlike the real Brain, which wraps them in
     * ExpirableValue so they can lapse after a timeout.
     */
    private final Map<MemoryModuleType<?>, Optional<?>> memories = new LinkedHashMap<>();

    public Brain(Collection<? extends MemoryModuleType<?>> memoryTypes) {
        for (MemoryModuleType<?> t : memoryTypes) memories.put(t, Optional.empty());
    }

    public boolean checkMemory(MemoryModuleType<?> type, MemoryStatus status) {
        Optional<?> v = memories.get(type);
        if (v == null) return false;
        return status == MemoryStatus.REGISTERED
                || status == MemoryStatus.VALUE_PRESENT && v.isPresent()
                || status == MemoryStatus.VALUE_ABSENT && v.isEmpty();
    }

    public <U> void eraseMemory(MemoryModuleType<U> type) { setMemory(type, Optional.empty()); }

    public <U> void setMemory(MemoryModuleType<U> type, U value) { setMemory(type, Optional.ofNullable(value)); }

    public <U> void setMemory(MemoryModuleType<U> type, Optional<? extends U> value) {
        if (memories.containsKey(type)) memories.put(type, value);
    }
}
