// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    private Vec3 target;
    private Entity targetEntity;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.targetEntity = null;
        this.speedModifier = speed;
        return true;
    }

    public boolean moveTo(Entity entity, double speed) {
        this.target = entity.position();
        this.targetEntity = entity;
        this.speedModifier = speed;
        return true;
    }

    public void stop() {
        target = null;
        targetEntity = null;
    }

    public Entity getStandInTargetEntity() { return targetEntity; }

    /**
     * Empty in this stub, so the mob never moves; the real tick follows the path, and moveTo can
     * return false.
     */
    public void tick() {}
}
