// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    protected PathNavigation navigation;
    private LivingEntity target;
    private boolean noAi;
    private final Set<EquipmentSlot> guaranteedDrops = EnumSet.noneOf(EquipmentSlot.class);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.navigation = createNavigation(level);
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0).add(Attributes.ATTACK_KNOCKBACK);
    }

    protected PathNavigation createNavigation(Level level) { return new PathNavigation(this, level); }

    public PathNavigation getNavigation() { return navigation; }

    public LivingEntity getTarget() { return target; }

    public void setTarget(LivingEntity target) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target, LivingChangeTargetEvent.LivingTargetType.MOB_TARGET);
        if (NeoForge.EVENT_BUS.post(event).isCanceled()) return;
        this.target = event.getNewAboutToBeSetTarget();
    }

    public boolean isNoAi() { return noAi; }
    public void setNoAi(boolean noAi) { this.noAi = noAi; }

    public void setGuaranteedDrop(EquipmentSlot slot) { guaranteedDrops.add(slot); }

    /**
     * This stub drops only the equipment in guaranteed slots, unlike the real death drop, which
     * also rolls the loot table and chance-based equipment drops.
     */
    @Override
    protected void dropAllDeathLoot(DamageSource source) {
        for (EquipmentSlot slot : guaranteedDrops) {
            ItemStack s = getItemBySlot(slot);
            if (!s.isEmpty()) {
                spawnAtLocation(s);
                setItemSlot(slot, ItemStack.EMPTY);
            }
        }
    }

    @Override
    public void aiStep() {
        if (target != null && (!target.isAlive() || target.isRemoved())) target = null;
        super.aiStep();
    }

    /**
     * This stub always gives RIGHT, unlike the real Mob, which gives LEFT when the mob is flagged
     * left-handed.
     */
    @Override
    public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }
}
