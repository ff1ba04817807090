// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class EntityCollisionContext implements CollisionContext {
    protected static final CollisionContext EMPTY = new EntityCollisionContext(null);

    @Nullable private final Entity entity;

    public EntityCollisionContext(@Nullable Entity entity) { this.entity = entity; }

    /**
     * Always false in this stub; the game's context reports whether its entity was descending.
     */
    @Override public boolean isDescending() { return false; }

    @Nullable public Entity getEntity() { return entity; }
}
