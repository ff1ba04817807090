// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity.npc;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.5);
    }

    /**
     * Registers only three memories and no sensors or behaviours; the real villager brain has many
     * of each.
     */
    @Override
    protected Brain<?> makeBrain() {
        return new Brain<Villager>(List.of(MemoryModuleType.HURT_BY_ENTITY, MemoryModuleType.NEAREST_VISIBLE_PLAYER,
                MemoryModuleType.LAST_SLEPT));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Brain<Villager> getBrain() { return (Brain<Villager>) super.getBrain(); }
}
