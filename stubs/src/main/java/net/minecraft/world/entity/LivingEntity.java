// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new EffectMap();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float absorptionAmount;
    protected boolean dead;
    public int deathTime;
    public int hurtTime;
    public int hurtDuration;
    protected float lastHurt;
    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    public float yHeadRotO;
    public boolean swinging;
    public InteractionHand swingingArm;
    public int swingTime;
    protected boolean jumping;
    private boolean fallFlying;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private Player lastHurtByPlayer;
    private LivingEntity lastHurtMob;
    protected Brain<?> brain;

    @SuppressWarnings("unchecked")
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = getMaxHealth();
        this.brain = makeBrain();
        this.yBodyRot = this.yHeadRot = getYRot();
    }

    protected Brain<?> makeBrain() { return new Brain<>(List.of()); }

    public Brain<?> getBrain() { return brain; }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS).add(Attributes.MAX_ABSORPTION)
                .add(Attributes.STEP_HEIGHT).add(Attributes.SCALE).add(Attributes.GRAVITY).add(Attributes.SAFE_FALL_DISTANCE)
                .add(Attributes.FALL_DAMAGE_MULTIPLIER).add(Attributes.JUMP_STRENGTH).add(Attributes.OXYGEN_BONUS)
                .add(Attributes.BURNING_TIME).add(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE)
                .add(Attributes.WATER_MOVEMENT_EFFICIENCY).add(Attributes.MOVEMENT_EFFICIENCY).add(Attributes.ATTACK_KNOCKBACK);
    }

    public AttributeMap getAttributes() { return attributes; }
    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }

    @Override
    protected double getDefaultGravity() {
        return getAttribute(Attributes.GRAVITY) != null ? getAttributeValue(Attributes.GRAVITY) : 0.08;
    }

    @Override
    protected double getDefaultGravityValue() {
        double g = getDefaultGravity();
        if (getDeltaMovement().y <= 0.0 && hasEffect(MobEffects.SLOW_FALLING)) g = Math.min(g, 0.01);
        return g;
    }

    public float getSpeed() { return (float) getAttributeValue(Attributes.MOVEMENT_SPEED); }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Mth.clamp(health, 0.0F, getMaxHealth()); }
    public final float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public float getAbsorptionAmount() { return absorptionAmount; }

    public void setAbsorptionAmount(float amount) {
        AttributeInstance max = getAttribute(Attributes.MAX_ABSORPTION);
        float cap = max == null ? Float.MAX_VALUE : (float) max.getValue();
        this.absorptionAmount = Mth.clamp(amount, 0.0F, cap);
    }

    public float getMaxAbsorption() { return (float) getAttributeValue(Attributes.MAX_ABSORPTION); }

    public void heal(float amount) {
        float h = getHealth();
        // Unlike NeoForge, no LivingHealEvent is fired, so listeners can neither change nor cancel
        // the heal.
        if (h > 0.0F) setHealth(h + amount);
    }

    public boolean isDeadOrDying() { return getHealth() <= 0.0F; }

    @Override
    public boolean isAlive() { return !isRemoved() && getHealth() > 0.0F; }

    public boolean isInvertedHealAndHarm() { return false; }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return false;
        if (level().isClientSide) return false;
        if (isDeadOrDying()) return false;
        if (source.is(DamageTypeTags.IS_FIRE) && hasEffect(MobEffects.FIRE_RESISTANCE)) return false;
        LivingIncomingDamageEvent event = new LivingIncomingDamageEvent(this, source, amount);
        if (NeoForge.EVENT_BUS.post(event).isCanceled()) return false;
        amount = event.getAmount();
        boolean dealt = true;
        if (invulnerableTime > 10.0F && !source.is(DamageTypeTags.BYPASSES_COOLDOWN)) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
            dealt = false;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
            hurtDuration = 10;
            hurtTime = hurtDuration;
        }
        Entity attacker = source.getEntity();
        if (attacker instanceof LivingEntity la) setLastHurtByMob(la);
        if (attacker instanceof Player p) lastHurtByPlayer = p;
        if (dealt) markHurt();
        // Unlike Minecraft, there is no shield block, knockback, hurt sound or totem rescue, so a
        // lethal hit goes straight to die.
        if (isDeadOrDying()) die(source);
        return true;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return;
        // Only the resistance step runs; unlike Minecraft, armor, armor toughness and protection
        // enchantments never lower the damage here.
        amount = getDamageAfterMagicAbsorb(source, amount);
        float afterAbsorb = Math.max(amount - getAbsorptionAmount(), 0.0F);
        setAbsorptionAmount(getAbsorptionAmount() - (amount - afterAbsorb));
        if (afterAbsorb != 0.0F) setHealth(getHealth() - afterAbsorb);
    }

    protected float getDamageAfterMagicAbsorb(DamageSource source, float amount) {
        if (source.is(DamageTypeTags.BYPASSES_EFFECTS)) return amount;
        MobEffectInstance res = getEffect(MobEffects.DAMAGE_RESISTANCE);
        if (res != null && !source.is(DamageTypeTags.BYPASSES_RESISTANCE)) {
            int k = (res.getAmplifier() + 1) * 5;
            amount = Math.max(amount * (float) (25 - k) / 25.0F, 0.0F);
        }
        return amount;
    }

    public void die(DamageSource source) {
        if (isRemoved() || dead) return;
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) return;
        dead = true;
        if (!level().isClientSide) dropAllDeathLoot(source);
    }

    protected void dropAllDeathLoot(DamageSource source) {}

    protected void tickDeath() {
        deathTime++;
        if (deathTime >= 20 && !level().isClientSide && !isRemoved()) remove(Entity.RemovalReason.KILLED);
    }

    @Override
    public void kill() { hurt(damageSources().genericKill(), Float.MAX_VALUE); }

    @Override
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
        if (NeoForge.EVENT_BUS.post(event).isCanceled()) return false;
        distance = event.getDistance();
        multiplier = event.getDamageMultiplier();
        int dmg = calculateFallDamage(distance, multiplier);
        if (dmg > 0) {
            hurt(source, (float) dmg);
            return true;
        }
        return false;
    }

    protected int calculateFallDamage(float distance, float multiplier) {
        double safe = getAttribute(Attributes.SAFE_FALL_DISTANCE) != null ? getAttributeValue(Attributes.SAFE_FALL_DISTANCE) : 3.0;
        double mult = getAttribute(Attributes.FALL_DAMAGE_MULTIPLIER) != null ? getAttributeValue(Attributes.FALL_DAMAGE_MULTIPLIER) : 1.0;
        return Mth.ceil((distance - safe) * multiplier * mult);
    }

    public void setLastHurtByMob(LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = tickCount;
    }

    public void setLastHurtMob(Entity e) { if (e instanceof LivingEntity le) lastHurtMob = le; }

    @Override
    public boolean isPickable() { return !isRemoved(); }

    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }

    public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap() { return activeEffects; }

    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }

    public boolean addEffect(MobEffectInstance instance) { return addEffect(instance, null); }

    public boolean addEffect(MobEffectInstance instance, Entity source) {
        if (!canBeAffected(instance)) return false;
        MobEffectInstance old = activeEffects.get(instance.getEffect());
        if (old == null) {
            activeEffects.put(instance.getEffect(), instance);
            onEffectAdded(instance, source);
            return true;
        }
        if (old.update(instance)) {
            onEffectUpdated(old, true, source);
            return true;
        }
        return false;
    }

    /**
     * Minecraft refuses some effects by entity type, such as poison and regeneration for undead;
     * this stub accepts every effect.
     */
    public boolean canBeAffected(MobEffectInstance instance) { return true; }

    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance inst = removeEffectNoUpdate(effect);
        if (inst != null) {
            onEffectRemoved(inst);
            return true;
        }
        return false;
    }

    public MobEffectInstance removeEffectNoUpdate(Holder<MobEffect> effect) {
        return activeEffects.remove(effect);
    }

    protected void onEffectAdded(MobEffectInstance instance, Entity source) {
        if (!level().isClientSide) {
            instance.getEffect().value().addAttributeModifiers(getAttributes(), instance.getAmplifier());
            instance.onEffectAdded(this);
            instance.onEffectStarted(this);
        }
    }

    protected void onEffectUpdated(MobEffectInstance instance, boolean reapply, Entity source) {
        if (reapply && !level().isClientSide) {
            MobEffect effect = instance.getEffect().value();
            effect.removeAttributeModifiers(getAttributes());
            effect.addAttributeModifiers(getAttributes(), instance.getAmplifier());
            instance.onEffectStarted(this);
        }
        clampHealthAfterModifiers();
    }

    protected void onEffectRemoved(MobEffectInstance instance) {
        if (!level().isClientSide) instance.getEffect().value().removeAttributeModifiers(getAttributes());
        clampHealthAfterModifiers();
    }

    private void clampHealthAfterModifiers() {
        if (getHealth() > getMaxHealth()) setHealth(getMaxHealth());
        if (getAbsorptionAmount() > getMaxAbsorption()) setAbsorptionAmount(getMaxAbsorption());
    }

    protected void tickEffects() {
        for (MobEffectInstance inst : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(inst.getEffect()) != inst) continue;
            if (!inst.tick(this, () -> onEffectUpdated(inst, true, null))) {
                if (!level().isClientSide && activeEffects.get(inst.getEffect()) == inst) {
                    activeEffects.remove(inst.getEffect());
                    onEffectRemoved(inst);
                }
            }
        }
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        ItemStack s = equipment.get(slot);
        return s == null ? ItemStack.EMPTY : s;
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? getItemBySlot(EquipmentSlot.MAINHAND) : getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /**
     * Minecraft leaves this abstract for subclasses such as Mob and Player; here the main arm is
     * always right.
     */
    public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }

    public void swing(InteractionHand hand) { swing(hand, false); }

    public void swing(InteractionHand hand, boolean updateSelf) {
        // Unlike Minecraft, a swing restarts even when one is already halfway through, and no
        // animation is sent to other players.
        swinging = true;
        swingingArm = hand;
        swingTime = 0;
    }

    public void setJumping(boolean jumping) { this.jumping = jumping; }
    public boolean isFallFlying() { return fallFlying; }

    /**
     * Minecraft checks the block at the entity's feet for climbable tags; this stub always answers
     * false.
     */
    public boolean onClimbable() { return false; }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            useItemRemaining = stack.getItem().getUseDuration(stack, this);
            usedHand = hand;
        }
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public ItemStack getUseItem() { return useItem; }
    public int getUseItemRemainingTicks() { return useItemRemaining; }
    public InteractionHand getUsedItemHand() { return usedHand; }

    protected void updatingUsingItem() {
        if (isUsingItem()) {
            ItemStack inHand = getItemInHand(getUsedItemHand());
            if (!inHand.isEmpty() && inHand.getItem() == useItem.getItem()) {
                useItem = inHand;
                updateUsingItem(useItem);
            } else {
                stopUsingItem();
            }
        }
    }

    protected void updateUsingItem(ItemStack stack) {
        stack.getItem().onUseTick(level(), this, stack, getUseItemRemainingTicks());
        if (!isUsingItem()) return;
        // Unlike Minecraft, the use also completes at zero for items that act on release, and on
        // the client it stops instead of waiting for the server.
        if (--useItemRemaining == 0) {
            if (!level().isClientSide) completeUsingItem();
            else stopUsingItem();
        }
    }

    protected void completeUsingItem() {
        if (!level().isClientSide || isUsingItem()) {
            InteractionHand hand = getUsedItemHand();
            if (useItem != getItemInHand(hand)) {
                releaseUsingItem();
                return;
            }
            if (!useItem.isEmpty() && isUsingItem()) {
                ItemStack used = useItem;
                ItemStack result = used.getItem().finishUsingItem(used, level(), this);
                if (result != used) setItemInHand(hand, result);
                stopUsingItem();
            }
        }
    }

    public void releaseUsingItem() {
        if (!useItem.isEmpty()) {
            useItem.getItem().releaseUsing(useItem, level(), this, getUseItemRemainingTicks());
        }
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    @Override
    public void tick() {
        baseTick();
        updatingUsingItem();
        aiStep();
    }

    @Override
    public void baseTick() {
        super.baseTick();
        yBodyRotO = yBodyRot;
        yHeadRotO = yHeadRot;
        if (invulnerableTime > 0) invulnerableTime--;
        if (hurtTime > 0) hurtTime--;
        // The swing always lasts 6 ticks here, while Minecraft shortens it with Haste and
        // lengthens it with Mining Fatigue.
        if (swinging && ++swingTime >= 6) {
            swinging = false;
            swingTime = 0;
        }
        // Unlike Minecraft, this tick has no air supply, drowning, suffocation or world-border
        // damage.
        if (isDeadOrDying() && !isRemoved()) tickDeath();
        tickEffects();
    }

    public void aiStep() {
        standInMotionTick();
    }

    @Override
    public void setYHeadRot(float r) { yHeadRot = r; }

    /**
     * Minecraft keys effects in a plain HashMap by holder. This insertion-ordered map instead
     * treats two holders as the same key when they wrap the same MobEffect, and finds that key by
     * scanning all keys.
     */
    private static final class EffectMap extends LinkedHashMap<Holder<MobEffect>, MobEffectInstance> {
        private Holder<MobEffect> canon(Object key) {
            if (key instanceof Holder<?> h) {
                Object v = h.value();
                for (Holder<MobEffect> k : keySet()) if (k == key || k.value() == v) return k;
            }
            return null;
        }

        @Override
        public MobEffectInstance get(Object key) {
            Holder<MobEffect> c = canon(key);
            return c == null ? null : super.get(c);
        }

        @Override
        public boolean containsKey(Object key) { return canon(key) != null; }

        @Override
        public MobEffectInstance put(Holder<MobEffect> key, MobEffectInstance value) {
            Holder<MobEffect> c = canon(key);
            return super.put(c == null ? key : c, value);
        }

        @Override
        public MobEffectInstance remove(Object key) {
            Holder<MobEffect> c = canon(key);
            return c == null ? null : super.remove(c);
        }
    }
}
