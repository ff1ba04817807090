// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class PrimedTnt extends Entity {
    public static final int DEFAULT_FUSE_TIME = 80;
    private int fuse = DEFAULT_FUSE_TIME;
    private LivingEntity owner;
    private float explosionPower = 4.0F;

    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) {
        super(type, level);
    }

    public PrimedTnt(Level level, double x, double y, double z, LivingEntity owner) {
        this(EntityType.TNT, level);
        setPos(x, y, z);
        double a = Math.random() * Math.PI * 2.0;
        setDeltaMovement(-Math.sin(a) * 0.02, 0.2, -Math.cos(a) * 0.02);
        xo = x;
        yo = y;
        zo = z;
        this.owner = owner;
    }

    public int getFuse() { return fuse; }
    public void setFuse(int fuse) { this.fuse = fuse; }
    public LivingEntity getOwner() { return owner; }

    @Override
    protected double getDefaultGravity() { return 0.04; }

    @Override
    public void tick() {
        super.tick();
        int f = getFuse() - 1;
        setFuse(f);
        if (f <= 0) {
            discard();
            if (!level().isClientSide) explode();
        }
    }

    /**
     * Only hurts and pushes entities in range, with no exposure check and no block damage; the
     * real method hands off to the level's explosion, which also breaks blocks.
     */
    protected void explode() {
        Vec3 c = new Vec3(getX(), getY(0.0625), getZ());
        double reach = explosionPower * 2.0;
        DamageSource src = damageSources().explosion(this, owner);
        AABB box = new AABB(c, c).inflate(reach + 1.0);
        for (Entity e : level().getEntities(this, box, Entity::isAlive)) {
            double dist = Math.sqrt(e.distanceToSqr(c)) / reach;
            if (dist > 1.0) continue;
            double impact = 1.0 - dist;
            e.hurt(src, (float) ((int) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0)));
            Vec3 dir = new Vec3(e.getX() - c.x, e.getEyeY() - c.y, e.getZ() - c.z);
            if (dir.lengthSqr() > 1.0E-8) e.setDeltaMovement(e.getDeltaMovement().add(dir.normalize().scale(impact)));
        }
    }

    @Override
    public boolean isPickable() { return !isRemoved(); }
}
