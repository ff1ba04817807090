// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class LightningBolt extends Entity {
    private int life = 2;
    private boolean visualOnly;
    private ServerPlayer cause;
    private final Set<Entity> hitEntities = new HashSet<>();

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
        this.noPhysics = true;
    }

    @Override
    public void tick() {
        setOldPosAndRot();
        tickCount++;
        // Unlike Minecraft, entities are hit on the first tick only and each at most once; no
        // fire, sound, extra flashes or strike event happen.
        if (life == 2 && !visualOnly && level() instanceof ServerLevel sl) {
            AABB box = new AABB(getX() - 3.0, getY() - 3.0, getZ() - 3.0, getX() + 3.0, getY() + 6.0 + 3.0, getZ() + 3.0);
            List<Entity> list = sl.getEntities(this, box, e -> e.isAlive() && !hitEntities.contains(e));
            for (Entity e : list) {
                e.thunderHit(sl, this);
                hitEntities.add(e);
            }
        }
        if (--life < 0) discard();
    }
}
