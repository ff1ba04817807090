// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity.ai.memory;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class MemoryModuleType<U> {
    public static final MemoryModuleType<LivingEntity> ATTACK_TARGET = new MemoryModuleType<>("attack_target");
    public static final MemoryModuleType<UUID> ANGRY_AT = new MemoryModuleType<>("angry_at");
    public static final MemoryModuleType<LivingEntity> HURT_BY_ENTITY = new MemoryModuleType<>("hurt_by_entity");
    public static final MemoryModuleType<Player> NEAREST_VISIBLE_PLAYER = new MemoryModuleType<>("nearest_visible_player");
    public static final MemoryModuleType<Long> LAST_SLEPT = new MemoryModuleType<>("last_slept");

    private final String name;

    /**
     * This stub builds a type from a bare name, with no codec and no registry entry, unlike the
     * real type.
     */
    public MemoryModuleType(String name) { this.name = name; }

    @Override
    public String toString() { return "minecraft:" + name; }
}
