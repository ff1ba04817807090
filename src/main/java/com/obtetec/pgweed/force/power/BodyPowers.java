/*
 * Implements four player powers on the server: a directional jump that can turn into a downward
 * slam, a timed movement boost, an instant heal that also helps nearby allies, and a timed
 * protective shell. Each power's start method sets fields on the player's ForceData and applies
 * effects. The tick methods leapTick, speedTick and barrierTick then read and update that same
 * ForceData, and speedEnd and barrierEnd undo what start added. absorb takes an incoming damage
 * amount, pays for it from d.energy while barrierTicks is positive, and returns the remainder.
 * Particles, sounds and FxPayload visuals are sent from the server alongside each state change.
 */
package com.obtetec.pgweed.force.power;

import com.obtetec.pgweed.force.ForceConfig;
import com.obtetec.pgweed.force.ForceData;
import com.obtetec.pgweed.force.ForceManager;
import com.obtetec.pgweed.force.ForceRegistry;
import com.obtetec.pgweed.force.ForceUtil;
import com.obtetec.pgweed.force.Power;
import com.obtetec.pgweed.force.network.FxPayload;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * <b>LEAP</b> (rising arc; Shift mid-air slams down with shockwave),
 * <b>SPEED</b> (coloured trail + buffs),
 * <b>HEAL/AID</b> (regen + cleanse party),
 * <b>BARRIER</b> (sphere ward; deflects projectiles and pushes back enemies).
 */
public final class BodyPowers {
    private BodyPowers() {}

    // ==================== LEAP ====================

    public static final PowerImpl LEAP = new PowerImpl() {
        // Refuses only once the player has been airborne for more than 4 ticks, so a leap pressed
        // just after stepping off an edge still starts; water and climbables count as ground here
        // and in leapTick.
        @Override public boolean start(ServerPlayer sp, ForceData d) {
            if (!sp.onGround() && !sp.isInWater() && !sp.onClimbable() && d.airTicks > 4) {
                ForceManager.deny(sp, d, "force.pgweed.msg.need_ground");
                return false;
            }
            // Launch velocity: the look direction flattened and normalized, scaled by 1.25 plus up
            // to 0.4 the flatter the look, with 1.05 plus 0.55 times any upward pitch added on
            // top. Looking level (y=0) gives 1.65 horizontal and 1.05 up; looking straight up
            // (y=1) gives no horizontal push and 1.6 up.
            Vec3 look = sp.getLookAngle();
            Vec3 horiz = new Vec3(look.x, 0, look.z);
            // A nearly vertical look leaves almost no horizontal part, so it is replaced by zero
            // rather than normalized.
            horiz = horiz.lengthSqr() < 1.0E-4 ? Vec3.ZERO : horiz.normalize();
            double up = Math.max(0, look.y);
            Vec3 v = horiz.scale(1.25 + 0.4 * (1.0 - Math.abs(look.y))).add(0, 1.05 + 0.55 * up, 0);
            ForceUtil.setMotion(sp, v);
            // Setting leaping hands control to leapTick, and airTicks starts at 0 so the landing
            // check must see real air time first.
            d.leaping = true;
            d.slamming = false;
            d.airTicks = 0;
            sp.fallDistance = 0;

            ServerLevel level = sp.serverLevel();
            ForceUtil.fx(sp, FxPayload.simple(FxPayload.RING, d.side.colour, -1, -1,
                sp.position().add(0, 0.1, 0), null, 2.5f, 0f, 10));
            level.sendParticles(ParticleTypes.CLOUD, sp.getX(), sp.getY() + 0.1, sp.getZ(),
                14, 0.4, 0.05, 0.4, 0.06);
            groundBurst(level, sp, 10, 0.6);
            ForceUtil.sound(sp, ForceRegistry.LEAP.get(), 1.0f, 1.0f);
            return true;
        }
    };

    /**
     * Samples the block directly under the entity's block position and emits nothing when that
     * block is air.
     */
    static void groundBurst(ServerLevel level, Entity e, int count, double spread) {
        BlockState below = level.getBlockState(e.blockPosition().below());
        if (!below.isAir()) {
            level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, below),
                e.getX(), e.getY() + 0.1, e.getZ(), count, spread, 0.05, spread, 0.15);
        }
    }

    /** Per-tick air tracking; while leaping, handles the Shift slam and the landing shockwave. */
    public static void leapTick(ServerPlayer sp, ForceData d) {
        boolean ground = sp.onGround() || sp.isInWater() || sp.onClimbable();
        if (!ground) d.airTicks++;

        if (d.leaping) {
            sp.fallDistance = 0;
            ServerLevel level = sp.serverLevel();

            // The slam can trigger once per leap, and only after 5 airborne ticks; it keeps 20% of
            // horizontal speed and drives the player down at 2.6.
            if (sp.isShiftKeyDown() && !d.slamming && d.airTicks > 5) {
                d.slamming = true;
                Vec3 v = sp.getDeltaMovement();
                ForceUtil.setMotion(sp, new Vec3(v.x * 0.2, -2.6, v.z * 0.2));
                ForceUtil.sound(sp, ForceRegistry.THROW.get(), 1.0f, 0.6f);
            }
            // Even air ticks only, so the trail spawns every other tick; it switches to soul-fire
            // flames once slamming.
            if (d.airTicks % 2 == 0) {
                level.sendParticles(d.slamming ? ParticleTypes.SOUL_FIRE_FLAME : ParticleTypes.CLOUD,
                    sp.getX(), sp.getY() + 0.3, sp.getZ(), 2, 0.15, 0.15, 0.15, 0);
            }
            // Requiring more than 2 air ticks stops the takeoff ticks, when the player may still
            // touch ground, from counting as a landing. airTicks is reset only at the end of the
            // method, so this check still sees the count.
            if (d.airTicks > 2 && ground) {
                land(sp, d, d.slamming);
                d.leaping = false;
                d.slamming = false;
            } else if (d.airTicks > 200) {
                // Safety: give up on a leap that never lands.
                d.leaping = false;
            }
        }
        if (ground) d.airTicks = 0;
    }

    /**
     * Shockwave on landing: a slam uses radius 5.5 and 7 damage, a normal landing 3.0 and 2.
     * Living targets that canAffect allows are hurt and pushed, while entities
     * TelekinesisPowers.loose accepts are only pushed.
     */
    private static void land(ServerPlayer sp, ForceData d, boolean slam) {
        ServerLevel level = sp.serverLevel();
        double r = slam ? 5.5 : 3.0;
        float dmg = slam ? 7f : 2f;
        Vec3 c = sp.position();
        for (Entity e : ForceUtil.sphere(level, c, r, sp,
                x -> (x instanceof LivingEntity && ForceUtil.canAffect(sp, x, true))
                        || TelekinesisPowers.loose(x))) {
            Vec3 off = e.position().subtract(c);
            double dist = off.length();
            // The push is horizontal only; a target within 0.1 blocks of the centre is sent along
            // +x instead of normalizing a near-zero vector.
            Vec3 dir = dist < 0.1 ? new Vec3(1, 0, 0) : new Vec3(off.x, 0, off.z).normalize();
            // Linear falloff from 1 at the centre to 0.5 at the edge. A slam target at 2.75 blocks
            // gets 1-0.25=0.75, so 5.25 damage and 0.975 horizontal push before knockbackScale,
            // plus 0.8 upward.
            double falloff = 1.0 - 0.5 * dist / r;
            if (e instanceof LivingEntity) {
                ForceUtil.hurt(sp, e, ForceRegistry.DMG_FORCE, (float) (dmg * falloff), false);
            }
            ForceUtil.setMotion(e, dir.scale((slam ? 1.3 : 0.7) * falloff * TelekinesisPowers.knockbackScale(e))
                .add(0, slam ? 0.8 : 0.45, 0));
        }

        ForceUtil.fx(sp, FxPayload.simple(FxPayload.RING, d.side.colour, -1, -1,
            c.add(0, 0.1, 0), null, (float) r, 0f, 12));
        // The shake visual reaches 2.5 times the hit radius.
        ForceUtil.fxAt(level, c, FxPayload.simple(FxPayload.SHAKE, d.side.colour, -1, -1,
            c, null, slam ? 1.0f : 0.35f, (float) r * 2.5f, 10));
        ForceUtil.sound(sp, ForceRegistry.SLAM.get(), slam ? 1.6f : 0.8f, slam ? 0.85f : 1.15f);
        groundBurst(level, sp, slam ? 60 : 24, r * 0.4);
        // A ring of dust kicked outward.
        int ringPuffs = slam ? 28 : 16;
        // With a count of 0, sendParticles treats the offsets as a direction and the last argument
        // as speed, so each puff is launched outward along its angle around the circle.
        for (int i = 0; i < ringPuffs; i++) {
            double a = (i / (double) ringPuffs) * Math.PI * 2;
            level.sendParticles(ParticleTypes.CLOUD, c.x + Math.cos(a) * 0.6,
                c.y + 0.15, c.z + Math.sin(a) * 0.6, 0, Math.cos(a), 0.02, Math.sin(a), slam ? 0.7 : 0.35);
        }
        if (slam) {
            level.sendParticles(ParticleTypes.EXPLOSION, c.x, c.y + 0.5, c.z, 3, 1.0, 0.2, 1.0, 0.0);
        }
    }

    // ==================== SPEED ====================

    public static final PowerImpl SPEED = new PowerImpl() {
        // Sets the duration counter and adds five named modifiers: +100% base movement speed,
        // +0.65 step height, +60% attack speed, +30% jump strength and +4 safe fall distance.
        // speedEnd removes them by these same names, so the names must stay in step.
        @Override public boolean start(ServerPlayer sp, ForceData d) {
            d.speedTicks = ForceConfig.durationTicks(Power.SPEED);
            ForceUtil.modifier(sp, Attributes.MOVEMENT_SPEED, "speed_move", 1.0,
                AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            ForceUtil.modifier(sp, Attributes.STEP_HEIGHT, "speed_step", 0.65, AttributeModifier.Operation.ADD_VALUE);
            ForceUtil.modifier(sp, Attributes.ATTACK_SPEED, "speed_attack", 0.6,
                AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            ForceUtil.modifier(sp, Attributes.JUMP_STRENGTH, "speed_jump", 0.3,
                AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
            ForceUtil.modifier(sp, Attributes.SAFE_FALL_DISTANCE, "speed_fall", 4.0,
                AttributeModifier.Operation.ADD_VALUE);
            ForceUtil.sound(sp, ForceRegistry.SPEED.get(), 1.0f, 1.0f);
            ServerLevel level = sp.serverLevel();
            ForceUtil.fx(sp, FxPayload.simple(FxPayload.RING, d.side.colour, -1, -1,
                sp.position().add(0, 0.1, 0), null, 2.0f, 0f, 8));
            level.sendParticles(ParticleTypes.END_ROD, sp.getX(), sp.getY() + 1.0, sp.getZ(),
                20, 0.3, 0.6, 0.3, 0.08);
            return true;
        }
    };

    /**
     * Does nothing until d.lastPos has been set. The trail appears only when the horizontal
     * movement since lastPos, squared, exceeds 0.02 (about 0.14 blocks).
     */
    public static void speedTick(ServerPlayer sp, ForceData d) {
        if (d.lastPos == null) return;
        Vec3 moved = sp.position().subtract(d.lastPos);
        if (moved.horizontalDistanceSqr() > 0.02) {
            ServerLevel level = sp.serverLevel();
            // Dash trail: coloured dust columns segmented behind the motion.
            for (int i = 0; i < 3; i++) {
                // Three points step back 0.35 of the movement each and rise 0.5 each, giving a
                // slanted column behind the player.
                Vec3 at = sp.position().subtract(moved.scale(i * 0.35)).add(0, 0.2 + i * 0.5, 0);
                level.sendParticles(ForceUtil.dust(d.side.colour, 1.1f),
                    at.x, at.y, at.z, 1, 0.12, 0.25, 0.12, 0);
            }
            // A cloud puff on every third value of speedTicks.
            if (d.speedTicks % 3 == 0) {
                level.sendParticles(ParticleTypes.CLOUD, sp.getX(), sp.getY() + 0.05, sp.getZ(),
                    1, 0.1, 0.0, 0.1, 0.01);
            }
        }
    }

    /**
     * Removes each modifier that SPEED.start adds, by the same name.
     */
    public static void speedEnd(ServerPlayer sp) {
        ForceUtil.removeModifier(sp, Attributes.MOVEMENT_SPEED, "speed_move");
        ForceUtil.removeModifier(sp, Attributes.STEP_HEIGHT, "speed_step");
        ForceUtil.removeModifier(sp, Attributes.ATTACK_SPEED, "speed_attack");
        ForceUtil.removeModifier(sp, Attributes.JUMP_STRENGTH, "speed_jump");
        ForceUtil.removeModifier(sp, Attributes.SAFE_FALL_DISTANCE, "speed_fall");
    }

    /** Applies or removes a heavy movement slow. */
    public static void repulseSlow(ServerPlayer sp, boolean on) {
        // ADD_MULTIPLIED_TOTAL with -0.7 multiplies final movement speed by 0.3, on top of any
        // other modifiers.
        if (on) ForceUtil.modifier(sp, Attributes.MOVEMENT_SPEED, "repulse_slow", -0.7,
            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        else ForceUtil.removeModifier(sp, Attributes.MOVEMENT_SPEED, "repulse_slow");
    }

    // ==================== HEAL / AID ====================

    public static final PowerImpl HEAL = new PowerImpl() {
        @Override public boolean start(ServerPlayer sp, ForceData d) {
            ServerLevel level = sp.serverLevel();
            List<LivingEntity> allies = new ArrayList<>();
            // Scans living entities within 6 blocks of the caster's box, excluding the caster and
            // dead entities.
            for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class,
                    sp.getBoundingBox().inflate(6), x -> x != sp && x.isAlive())) {
                // A friend is a non-spectator player who is allied to the caster, or any such
                // player when the caster has no team, or an ownable entity whose owner UUID
                // matches the caster. Friends join the list only if hurt or carrying a harmful
                // effect.
                boolean friend = (e instanceof Player p && !p.isSpectator()
                        && (p.isAlliedTo(sp) || sp.getTeam() == null))
                    || (e instanceof OwnableEntity own && sp.getUUID().equals(own.getOwnerUUID()));
                if (friend && (e.getHealth() < e.getMaxHealth() || hasHarmful(e))) {
                    allies.add(e);
                }
            }
            // Denied only when the caster is at full health, has no harmful effect, is not
            // burning, and no ally needs help.
            if (sp.getHealth() >= sp.getMaxHealth() && !hasHarmful(sp) && !sp.isOnFire()
                    && allies.isEmpty()) {
                ForceManager.deny(sp, d, "force.pgweed.msg.already_whole");
                return false;
            }

            // The caster gets 10 health, cleansing, fire removal and 100 ticks of Regeneration I.
            // Allies get 4 health if they are players and 6 otherwise, and are cleansed but not
            // extinguished.
            sp.heal(10f);
            cleanse(sp);
            sp.clearFire();
            sp.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 0, false, true, true));
            for (LivingEntity ally : allies) {
                ally.heal(ally instanceof Player ? 4f : 6f);
                cleanse(ally);
                Vec3 c = ForceUtil.center(ally);
                level.sendParticles(ParticleTypes.HEART, c.x, c.y + 0.6, c.z, 3, 0.3, 0.3, 0.3, 0);
                ForceUtil.particleLine(level, ParticleTypes.END_ROD, ForceUtil.center(sp), c, 0.6);
            }
            // A spiral of motes rising around the caster.
            Vec3 base = sp.position();
            // 48 motes on a radius-0.8 spiral, turning 0.5 rad per mote and rising to just under
            // 2.2 blocks; every third one is an end rod.
            for (int i = 0; i < 48; i++) {
                double a = i * 0.5, y = (i / 48.0) * 2.2;
                level.sendParticles(i % 3 == 0 ? ParticleTypes.END_ROD : ParticleTypes.HAPPY_VILLAGER,
                    base.x + Math.cos(a) * 0.8, base.y + y, base.z + Math.sin(a) * 0.8, 1, 0, 0, 0, 0);
            }
            level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, base.x, base.y + 1.0, base.z,
                30, 0.4, 0.6, 0.4, 0.25);
            // The heal visuals use a fixed colour instead of the side colour.
            ForceUtil.fx(sp, FxPayload.simple(FxPayload.RING, 0x9CFFC8, -1, -1,
                base.add(0, 0.1, 0), null, 3.5f, 0f, 20));
            ForceUtil.fx(sp, FxPayload.simple(FxPayload.SPHERE, 0x9CFFC8, sp.getId(), -1,
                null, null, 1.4f, FxPayload.STYLE_FLASH, 12));
            ForceUtil.sound(sp, ForceRegistry.HEAL.get(), 1.0f, 1.0f);
            return true;
        }
    };

    /**
     * True as soon as any active effect is in the HARMFUL category.
     */
    static boolean hasHarmful(LivingEntity e) {
        for (MobEffectInstance inst : e.getActiveEffects()) {
            if (inst.getEffect().value().getCategory() == MobEffectCategory.HARMFUL) return true;
        }
        return false;
    }

    /**
     * Removes every harmful effect, leaving beneficial and neutral ones in place.
     */
    static void cleanse(LivingEntity e) {
        // Collect first so effects aren't removed while iterating.
        List<Holder<MobEffect>> bad = new ArrayList<>();
        for (MobEffectInstance inst : e.getActiveEffects()) {
            if (inst.getEffect().value().getCategory() == MobEffectCategory.HARMFUL) {
                bad.add(inst.getEffect());
            }
        }
        for (Holder<MobEffect> h : bad) e.removeEffect(h);
    }

    // ==================== BARRIER ====================

    public static final PowerImpl BARRIER = new PowerImpl() {
        @Override public boolean start(ServerPlayer sp, ForceData d) {
            // The barrier sphere visual lasts as many ticks as barrierTicks starts with.
            d.barrierTicks = ForceConfig.durationTicks(Power.BARRIER);
            ForceUtil.sound(sp, ForceRegistry.BARRIER.get(), 1.0f, 1.0f);
            ForceUtil.fx(sp, FxPayload.simple(FxPayload.SPHERE, d.side.colour, sp.getId(), -1,
                null, null, 1.55f, FxPayload.STYLE_BARRIER, d.barrierTicks));
            return true;
        }
    };

    /**
     * Per-tick barrier behaviour. Projectiles are deflected back at the
     * shooter (homing when the shooter is still around, flat rebound
     * otherwise); hostile mobs that come close get periodic knockback.
     */
    public static void barrierTick(ServerPlayer sp, ForceData d) {
        ServerLevel level = sp.serverLevel();
        Vec3 c = ForceUtil.center(sp);

        // Checks projectiles in a box reaching 4 blocks from the caster's centre, skipping those
        // the caster owns.
        for (Projectile proj : level.getEntitiesOfClass(Projectile.class,
                new AABB(c, c).inflate(4.0))) {
            if (proj.getOwner() == sp) continue;
            Vec3 v = proj.getDeltaMovement();
            Vec3 to = c.subtract(proj.position());
            // Only moving projectiles inside the shell that are heading toward the caster.
            if (v.lengthSqr() < 0.01 || to.lengthSqr() > 3.4 * 3.4 || v.dot(to) <= 0) continue;

            Entity owner = proj.getOwner();
            // New speed is at least 1.0, times 1.1: an arrow at 3.0 returns at 3.3, one at 0.5 at
            // 1.1. This speed is used only when homing.
            double speed = Math.max(v.length(), 1.0) * 1.1;
            Vec3 nv;
            // Homing aims at the owner's eyes when the owner is alive, in this level and within 64
            // blocks. Otherwise the velocity is simply reversed at its original speed.
            if (owner != null && owner.isAlive() && owner.level() == level
                    && owner.distanceToSqr(sp) < 64 * 64) {
                nv = owner.getEyePosition().subtract(proj.position()).normalize().scale(speed);
            } else {
                nv = v.scale(-1);
            }
            // Once the caster owns the projectile, the owner check above skips it on later ticks,
            // so it is not deflected again.
            proj.setOwner(sp);
            ForceUtil.setMotion(proj, nv);

            Vec3 at = proj.position();
            level.sendParticles(ParticleTypes.ELECTRIC_SPARK, at.x, at.y, at.z,
                10, 0.1, 0.1, 0.1, 0.3);
            ForceUtil.sound(level, at, ForceRegistry.DEFLECT.get(), 1.0f, 0.9f + level.random.nextFloat() * 0.3f);
            // The shell flashes on each deflection.
            ForceUtil.fx(sp, FxPayload.simple(FxPayload.SPHERE, d.side.colour, sp.getId(), -1,
                null, null, 1.6f, FxPayload.STYLE_FLASH, 5));
        }

        // Every 5 ticks, push hostile mobs that walk close back out.
        if (d.barrierTicks % 5 == 0) {
            // Runs on every fifth value of barrierTicks. Enemy mobs within 1.4 blocks of the
            // caster's box that canAffect allows are pushed 0.6 outward and 0.15 up, along +x if
            // directly on top of the caster.
            for (Mob m : level.getEntitiesOfClass(Mob.class, sp.getBoundingBox().inflate(1.4),
                    x -> x instanceof Enemy && ForceUtil.canAffect(sp, x, true))) {
                Vec3 out = new Vec3(m.getX() - sp.getX(), 0, m.getZ() - sp.getZ());
                out = out.lengthSqr() < 1.0E-3 ? new Vec3(1, 0, 0) : out.normalize();
                ForceUtil.setMotion(m, out.scale(0.6).add(0, 0.15, 0));
            }
        }
    }

    /**
     * Resends the barrier sphere with a duration of 0 and plays a lower-pitched deflect sound.
     */
    public static void barrierEnd(ServerPlayer sp, ForceData d) {
        ForceUtil.sound(sp, ForceRegistry.DEFLECT.get(), 0.6f, 0.6f);
        ForceUtil.fx(sp, FxPayload.simple(FxPayload.SPHERE, d.side.colour, sp.getId(), -1,
            null, null, 1.55f, FxPayload.STYLE_BARRIER, 0));
    }

    // ==================== damage intercept ====================

    /**
     * Barrier energy soak. Returns the damage left over. Sources that bypass
     * invulnerability, and starvation, drowning, suffocation, fall and
     * freezing damage are not soaked.
     */
    public static float absorb(ServerPlayer sp, ForceData d, DamageSource src, float amount) {
        // With no active barrier, or a non-positive amount, the damage passes through unchanged.
        if (d.barrierTicks <= 0 || amount <= 0) return amount;
        if (src.is(DamageTypeTags.BYPASSES_INVULNERABILITY)
                || src.is(DamageTypes.STARVE) || src.is(DamageTypes.DROWN)
                || src.is(DamageTypes.IN_WALL) || src.is(DamageTypes.FALL)
                || src.is(DamageTypes.FREEZE)) {
            return amount;
        }
        // 80% is soaked, costing 1.5 energy per point unless unlimited. For 10 damage: absorbed 8,
        // cost 12. With only 6 energy, absorbed becomes 4, energy drops to 0, the barrier ends and
        // 6 is returned; with enough energy, 12 is spent and 2 is returned.
        float absorbed = amount * 0.8f;
        if (!d.unlimited()) {
            float cost = absorbed * 1.5f;
            if (d.energy < cost) {
                absorbed = d.energy / 1.5f;
                d.energy = 0f;
                d.barrierTicks = 0;
                barrierEnd(sp, d);
                sp.displayClientMessage(Component.translatable("force.pgweed.msg.barrier_broken")
                    .withStyle(ChatFormatting.RED), true);
                sp.serverLevel().sendParticles(ParticleTypes.ELECTRIC_SPARK,
                    sp.getX(), sp.getY() + 1.0, sp.getZ(), 40, 0.8, 0.8, 0.8, 0.5);
            } else {
                d.energy -= cost;
            }
            // Records the game time of the spend; unlimited players skip both the cost and this
            // timestamp.
            d.lastSpend = sp.level().getGameTime();
        }
        // Sync is flagged even when no energy changed, including after an unlimited soak.
        d.needsSync = true;

        ForceUtil.sound(sp, ForceRegistry.DEFLECT.get(), 0.8f, 1.1f + sp.getRandom().nextFloat() * 0.3f);
        ForceUtil.fx(sp, FxPayload.simple(FxPayload.SPHERE, d.side.colour, sp.getId(), -1,
            null, null, 1.6f, FxPayload.STYLE_FLASH, 5));
        // Melee shoves the attacker back out.
        if (src.getDirectEntity() instanceof LivingEntity attacker
                && attacker.distanceToSqr(sp) < 4 * 4 && ForceUtil.canAffect(sp, attacker, true)) {
            // Only a living direct attacker within 4 blocks is pushed, 0.9 outward and 0.25 up.
            // Projectile hits have a non-living direct entity and so push no one.
            Vec3 out = attacker.position().subtract(sp.position());
            out = new Vec3(out.x, 0, out.z);
            out = out.lengthSqr() < 1.0E-3 ? new Vec3(1, 0, 0) : out.normalize();
            ForceUtil.setMotion(attacker, out.scale(0.9).add(0, 0.25, 0));
        }
        // The unsoaked remainder: 20% of the amount, or more if the energy ran out.
        return amount - absorbed;
    }
}
