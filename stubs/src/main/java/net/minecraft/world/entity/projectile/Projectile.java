// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;
    private boolean hasBeenShot;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(Entity owner) {
        if (owner != null) {
            this.ownerUUID = owner.getUUID();
            this.cachedOwner = owner;
        } else {
            this.ownerUUID = null;
            this.cachedOwner = null;
        }
    }

    public Entity getOwner() {
        if (cachedOwner != null && !cachedOwner.isRemoved()) return cachedOwner;
        return null;
    }

    public boolean ownedBy(Entity entity) { return entity.getUUID().equals(ownerUUID); }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 v = new Vec3(x, y, z).normalize().scale(velocity);
        setDeltaMovement(v);
        double h = v.horizontalDistance();
        setYRot((float) (Math.atan2(v.x, v.z) * 180.0F / Math.PI));
        setXRot((float) (Math.atan2(v.y, h) * 180.0F / Math.PI));
        yRotO = getYRot();
        xRotO = getXRot();
        hasBeenShot = true;
    }

    public void shootFromRotation(Entity shooter, float xRot, float yRot, float zOffset, float velocity, float inaccuracy) {
        float f = -(float) Math.sin(yRot * Math.PI / 180.0) * (float) Math.cos(xRot * Math.PI / 180.0);
        float g = -(float) Math.sin((xRot + zOffset) * Math.PI / 180.0);
        float h = (float) Math.cos(yRot * Math.PI / 180.0) * (float) Math.cos(xRot * Math.PI / 180.0);
        shoot(f, g, h, velocity, inaccuracy);
        Vec3 m = shooter.getDeltaMovement();
        setDeltaMovement(getDeltaMovement().add(m.x, shooter.onGround() ? 0.0 : m.y, m.z));
    }

    @Override
    public boolean isPickable() { return false; }
}
