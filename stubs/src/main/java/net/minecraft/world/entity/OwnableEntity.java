// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public interface OwnableEntity {
    UUID getOwnerUUID();

    Level level();

    default LivingEntity getOwner() {
        UUID id = getOwnerUUID();
        if (id == null || level() == null) return null;
        for (Player p : level().players()) if (id.equals(p.getUUID())) return p;
        return null;
    }
}
