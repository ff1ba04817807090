// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity.projectile;

import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;
    protected boolean inGround;
    protected int inGroundTime;
    public AbstractArrow.Pickup pickup = AbstractArrow.Pickup.DISALLOWED;
    private ItemStack pickupItemStack = ItemStack.EMPTY;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    /**
     * firedFromWeapon is ignored in this stub, while the real class keeps a copy of it.
     */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level,
                            ItemStack pickupItemStack, ItemStack firedFromWeapon) {
        this(type, level);
        this.pickupItemStack = pickupItemStack.copy();
        setPos(x, y, z);
    }

    /**
     * Any owner makes the arrow pickable in this stub, while the real class allows pickup only
     * when the owner is a player.
     */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level,
                            ItemStack pickupItemStack, ItemStack firedFromWeapon) {
        this(type, owner.getX(), owner.getEyeY() - 0.1, owner.getZ(), level, pickupItemStack, firedFromWeapon);
        setOwner(owner);
        this.pickup = AbstractArrow.Pickup.ALLOWED;
    }

    @Override
    protected double getDefaultGravity() { return 0.05; }

    @Override
    public void tick() {
        setOldPosAndRot();
        tickCount++;
        if (inGround) {
            inGroundTime++;
            if (inGroundTime >= 1200) discard();
            return;
        }
        Vec3 v = getDeltaMovement();
        if (!level().isClientSide && v.lengthSqr() > 0) {
            AABB swept = getBoundingBox().expandTowards(v).inflate(0.3);
            Entity owner = getOwner();
            Entity hit = null;
            double best = Double.MAX_VALUE;
            for (Entity e : level().getEntities(this, swept, x -> x.isAlive() && x.isPickable() && !x.isSpectator()
                    && (x != owner || tickCount > 5))) {
                double d = e.distanceToSqr(this);
                if (d < best) {
                    best = d;
                    hit = e;
                }
            }
            if (hit != null) {
                onHitEntity(hit);
                if (isRemoved()) return;
            }
        }
        move(net.minecraft.world.entity.MoverType.SELF, getDeltaMovement());
        if (horizontalCollision || verticalCollision) {
            inGround = true;
            setDeltaMovement(0, 0, 0);
            return;
        }
        Vec3 m = getDeltaMovement();
        // Drag is always 0.99 in this stub, while the real arrow slows to 0.6 in water.
        setDeltaMovement(m.scale(0.99));
        applyGravity();
    }

    /**
     * This stub adds no critical bonus, piercing, knockback or fire, unlike the real hit.
     */
    protected void onHitEntity(Entity target) {
        double speed = getDeltaMovement().length();
        int dmg = Mth.ceil(Mth.clamp(speed * baseDamage, 0.0, 2.147483647E9));
        Entity owner = getOwner();
        DamageSource src = damageSources().arrow(this, owner != null ? owner : this);
        if (target.hurt(src, (float) dmg)) {
            discard();
        } else {
            setDeltaMovement(getDeltaMovement().scale(-0.1));
            setYRot(getYRot() + 180.0F);
        }
    }

    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }
}
