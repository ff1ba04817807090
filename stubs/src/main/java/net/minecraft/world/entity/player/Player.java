// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
    public static BiConsumer<Player, Component> MESSAGES;

    public final List<Component> received = new ArrayList<>();

    /**
     * The game mode is a plain field here; in the real game the server player's game-mode manager
     * or the client's player info supplies it.
     */
    public GameType gameType = GameType.SURVIVAL;

    private final Inventory inventory = new Inventory(this);
    protected final Abilities abilities = new Abilities();
    protected FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = createItemCooldowns();
    private final GameProfile gameProfile;
    public int experienceLevel;
    public int totalExperience;
    public float experienceProgress;

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.setUUID(gameProfile.getId());
        this.gameProfile = gameProfile;
        // Places the player at the block's own height; the real constructor places it one block
        // higher.
        this.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0.0F);
        this.yHeadRot = yRot;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes()
                .add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1F).add(Attributes.ATTACK_SPEED)
                .add(Attributes.LUCK).add(Attributes.BLOCK_INTERACTION_RANGE, 4.5).add(Attributes.ENTITY_INTERACTION_RANGE, 3.0)
                .add(Attributes.BLOCK_BREAK_SPEED).add(Attributes.SUBMERGED_MINING_SPEED).add(Attributes.SNEAKING_SPEED)
                .add(Attributes.MINING_EFFICIENCY).add(Attributes.SWEEPING_DAMAGE_RATIO);
    }

    protected ItemCooldowns createItemCooldowns() { return new ItemCooldowns(); }

    public GameProfile getGameProfile() { return gameProfile; }
    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public ItemCooldowns getCooldowns() { return cooldowns; }

    @Override
    public Component getName() { return Component.literal(gameProfile.getName()); }

    protected GameType currentGameType() { return gameType; }

    public boolean isCreative() { return currentGameType() == GameType.CREATIVE; }

    @Override
    public boolean isSpectator() { return currentGameType() == GameType.SPECTATOR; }

    public boolean hasInfiniteMaterials() { return abilities.instabuild; }

    public boolean mayBuild() { return abilities.mayBuild; }

    @Override
    public boolean mayInteract(Level level, BlockPos pos) { return mayBuild(); }

    /**
     * In adventure mode with building off this always restricts; the real check lets a held item
     * through if its can-break list matches the block.
     */
    public boolean blockActionRestricted(Level level, BlockPos pos, GameType gameMode) {
        if (gameMode == GameType.SPECTATOR) return true;
        if (gameMode == GameType.ADVENTURE) return !mayBuild();
        return false;
    }

    public boolean isSecondaryUseActive() { return isShiftKeyDown(); }

    public void displayClientMessage(Component message, boolean actionBar) { receive(message); }

    public void sendSystemMessage(Component message) { receive(message); }

    /**
     * Only records the message and passes it to MESSAGES; the real game delivers it to the
     * player's client.
     */
    protected void receive(Component message) {
        received.add(message);
        BiConsumer<Player, Component> hook = MESSAGES;
        if (hook != null) hook.accept(this, message);
    }

    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {}

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            case FEET, LEGS, CHEST, HEAD -> inventory.armor.get(slot.getIndex());
            default -> ItemStack.EMPTY;
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.setItem(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            case FEET, LEGS, CHEST, HEAD -> inventory.armor.set(slot.getIndex(), stack);
            default -> { }
        }
    }

    /**
     * Always right here; the real player reads its main arm from synced data set by client
     * options.
     */
    @Override
    public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }

    public ItemEntity drop(ItemStack stack, boolean includeThrower) { return drop(stack, false, includeThrower); }

    /**
     * A forward throw has no random scatter here, unlike the real method.
     */
    public ItemEntity drop(ItemStack stack, boolean dropAround, boolean includeThrower) {
        if (stack.isEmpty()) return null;
        double y = getEyeY() - 0.3;
        ItemEntity item = new ItemEntity(level(), getX(), y, getZ(), stack);
        item.setPickUpDelay(40);
        if (includeThrower) item.setThrower(this);
        if (dropAround) {
            float f = random.nextFloat() * 0.5F;
            float g = random.nextFloat() * (float) (Math.PI * 2);
            item.setDeltaMovement(-Math.sin(g) * f, 0.2, Math.cos(g) * f);
        } else {
            item.setDeltaMovement(getLookAngle().scale(0.3).add(0, 0.1, 0));
        }
        if (!level().isClientSide) level().addFreshEntity(item);
        return item;
    }

    public double blockInteractionRange() { return getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE); }

    public void causeFoodExhaustion(float exhaustion) {
        if (!abilities.invulnerable && !level().isClientSide) foodData.addExhaustion(exhaustion);
    }

    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        // Spectators get PASS without the menu that the real method opens for entities that
        // provide one.
        if (isSpectator()) return InteractionResult.PASS;
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
        if (NeoForge.EVENT_BUS.post(event).isCanceled()) return event.getCancellationResult();
        ItemStack stack = getItemInHand(hand);
        ItemStack copy = stack.copy();
        InteractionResult r = target.interact(this, hand);
        if (r.consumesAction()) {
            if (hasInfiniteMaterials() && stack == getItemInHand(hand) && stack.getCount() < copy.getCount()) stack.setCount(copy.getCount());
            return r;
        }
        if (!stack.isEmpty() && target instanceof LivingEntity living) {
            if (hasInfiniteMaterials()) stack = copy;
            InteractionResult r2 = stack.getItem().interactLivingEntity(stack, this, living, hand);
            if (r2.consumesAction()) {
                if (stack.isEmpty() && !hasInfiniteMaterials()) setItemInHand(hand, ItemStack.EMPTY);
                return r2;
            }
        }
        return InteractionResult.PASS;
    }

    /**
     * Deals the flat attack damage attribute only; the real attack scales by attack-strength
     * cooldown and adds critical, sweep, knockback and enchantment effects.
     */
    public void attack(Entity target) {
        if (NeoForge.EVENT_BUS.post(new AttackEntityEvent(this, target)).isCanceled()) return;
        if (!target.isAttackable()) return;
        float dmg = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        if (dmg > 0.0F && target.hurt(damageSources().playerAttack(this), dmg)) setLastHurtMob(target);
        causeFoodExhaustion(0.1F);
    }

    /**
     * Ignores the game rules that turn off drowning, fall, fire and freeze damage, which the real
     * check honours.
     */
    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        if (super.isInvulnerableTo(source)) return true;
        return abilities.invulnerable && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY);
    }

    /**
     * No difficulty scaling here; the real method turns damage that scales with difficulty into
     * none on peaceful, half plus one on easy and 1.5 times on hard.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return false;
        if (amount == 0.0F) return false;
        return super.hurt(source, amount);
    }

    @Override
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        if (abilities.mayfly) return false;
        return super.causeFallDamage(distance, multiplier, source);
    }

    @Override
    protected double getDefaultGravityValue() {
        return abilities.flying ? 0.0 : super.getDefaultGravityValue();
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide) foodData.tick(this);
        cooldowns.tick();
    }

    @Override
    public void aiStep() {
        inventory.tick();
        super.aiStep();
    }

    /**
     * Drops everything, ignoring the keepInventory game rule and curse of vanishing, which real
     * death drops honour.
     */
    @Override
    protected void dropAllDeathLoot(DamageSource source) {
        if (!isSpectator()) inventory.dropAll();
    }
}
