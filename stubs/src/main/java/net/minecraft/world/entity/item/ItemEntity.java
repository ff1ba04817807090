// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private static final int INFINITE_PICKUP_DELAY = 32767;
    private static final int LIFETIME = 6000;
    private ItemStack item = ItemStack.EMPTY;
    private int age;
    private int pickupDelay;
    private int health = 5;
    private UUID thrower;
    private Entity cachedThrower;
    private UUID target;
    public int lifespan = LIFETIME;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, Math.random() * 0.2 - 0.1, 0.2, Math.random() * 0.2 - 0.1);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setDeltaMovement(dx, dy, dz);
        setItem(stack);
    }

    public ItemStack getItem() { return item; }
    public void setItem(ItemStack stack) { this.item = stack; }
    public void setPickUpDelay(int ticks) { this.pickupDelay = ticks; }
    public void setDefaultPickUpDelay() { this.pickupDelay = 10; }
    public void setThrower(Entity entity) { this.thrower = entity.getUUID(); this.cachedThrower = entity; }
    public Entity getOwner() { return cachedThrower; }
    public void setTarget(UUID target) { this.target = target; }

    @Override
    protected double getDefaultGravity() { return 0.04; }

    /**
     * Simplified: nearby items never merge, there is no lava or fire handling and no expiry event,
     * and the item itself scans players for pickup, where the real game does this from the
     * player's side.
     */
    @Override
    public void tick() {
        if (item.isEmpty()) {
            discard();
            return;
        }
        super.tick();
        if (pickupDelay > 0 && pickupDelay != INFINITE_PICKUP_DELAY) pickupDelay--;
        if (age != -32768) age++;
        if (!level().isClientSide && age >= lifespan) {
            discard();
            return;
        }
        if (!level().isClientSide && pickupDelay == 0) {
            for (Player p : level().players()) {
                if (isRemoved()) break;
                if (p.isAlive() && !p.isSpectator() && p.getBoundingBox().inflate(1.0, 0.5, 1.0).intersects(getBoundingBox())) playerTouch(p);
            }
        }
    }

    /**
     * Skips the pickup event, the statistics and the take animation that the real method fires.
     */
    public void playerTouch(Player player) {
        if (level().isClientSide || pickupDelay != 0) return;
        if (target != null && !target.equals(player.getUUID())) return;
        player.getInventory().add(item);
        if (item.isEmpty()) discard();
    }

    @Override
    public boolean hurt(net.minecraft.world.damagesource.DamageSource source, float amount) {
        if (isInvulnerableTo(source) || level().isClientSide) return false;
        markHurt();
        health = (int) (health - amount);
        if (health <= 0) discard();
        return true;
    }
}
