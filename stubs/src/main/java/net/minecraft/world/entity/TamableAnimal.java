// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
    private UUID ownerUUID;
    private boolean tame;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    public UUID getOwnerUUID() { return ownerUUID; }

    public void setOwnerUUID(UUID uuid) { this.ownerUUID = uuid; }

    public boolean isTame() { return tame; }

    /**
     * This stub ignores the second argument, unlike the real method, which calls
     * applyTamingSideEffects() when it is true.
     */
    public void setTame(boolean tame, boolean applyTamingSideEffects) { this.tame = tame; }

    public void tame(Player player) {
        setTame(true, true);
        setOwnerUUID(player.getUUID());
    }

    @Override
    public boolean isAlliedTo(Entity other) {
        if (isTame()) {
            LivingEntity owner = getOwner();
            if (other == owner) return true;
            if (owner != null) return owner.isAlliedTo(other);
        }
        return super.isAlliedTo(other);
    }
}
