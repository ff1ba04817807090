/*
 * Implements three held dark-side powers as PowerImpl instances: a choke that lifts and suffocates
 * one target, lightning that arcs to up to three targets in a cone and hops once from each, and a
 * drain that hurts a target while healing the caster. Choke and drain pick their target in start
 * and store its id, and choke also stores its start and anchor positions, in the caster's
 * ForceData. Their tick methods look the target up by that id each time and return false once it
 * is dead, out of focus or, every fifth tick, out of line of sight. Their stop methods clear or
 * switch off what start set up.
 */
package com.obtetec.pgweed.force.power;

import com.obtetec.pgweed.force.ForceData;
import com.obtetec.pgweed.force.ForceManager;
import com.obtetec.pgweed.force.ForceRegistry;
import com.obtetec.pgweed.force.ForceUtil;
import com.obtetec.pgweed.force.network.FxPayload;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Dark-side powers: {@link #CHOKE} (mind-crush hold), {@link #LIGHTNING} (force-lightning),
 * {@link #DRAIN} (force-drain leech). Force flight lives in {@link FlightPower}.
 */
public final class DarkPowers {
    private DarkPowers() {}

    /**
     * Casts a ray up to range, accepting only living entities that canAffect allows; yields null
     * when nothing qualifies.
     */
    static LivingEntity livingTarget(ServerPlayer sp, double range) {
        Entity e = ForceUtil.rayEntity(sp, range, 0.6,
                x -> x instanceof LivingEntity && ForceUtil.canAffect(sp, x, true));
        return e instanceof LivingEntity le ? le : null;
    }

    /** Whether {@code e} is within {@code maxDist} and roughly in the look direction. */
    static boolean focused(ServerPlayer sp, Entity e, double maxDist, double maxAngle) {
        // The target counts as focused when its centre is within maxDist and within maxAngle
        // degrees of the look direction.
        Vec3 eye = sp.getEyePosition();
        Vec3 to = ForceUtil.center(e).subtract(eye);
        double dist = to.length();
        if (dist > maxDist) return false;
        if (dist < 2.0) return true; // right in front of us — no angle gate
        // Dividing by dist makes the vector unit length, so the dot product with the unit look
        // vector is the cosine of the angle between them; with maxAngle 40 the threshold is about
        // 0.766.
        return to.scale(1.0 / dist).dot(sp.getLookAngle()) > Math.cos(Math.toRadians(maxAngle));
    }

    /* ------------------------------------------------------------ CHOKE */

    public static final PowerImpl CHOKE = new PowerImpl() {
        @Override public boolean start(ServerPlayer sp, ForceData d) {
            LivingEntity t = livingTarget(sp, 20);
            // Bosses are refused like a missing target.
            if (t == null || ForceUtil.isBoss(t)) { ForceManager.deny(sp, d, "force.pgweed.msg.no_target"); return false; }
            // The id and the starting position are what tick uses to find and move the victim.
            d.targetId = t.getId();
            d.chokeStart = t.position();
            // Lift the victim up to 1.2 blocks, as far as the space above allows.
            double lift = 1.2;
            while (lift > 0.1 && !sp.level().noCollision(t, t.getBoundingBox().move(0, lift, 0))) lift -= 0.2;
            // The loop tries 1.2, 1.0, … 0.2 until the box fits; if none fits, lift ends near
            // zero, and Math.max keeps it from going negative.
            d.anchor = t.position().add(0, Math.max(0, lift), 0);
            if (t instanceof Player pl) {
                // Player victims are pinned under the key "choke", and stop unpins that same key.
                ForceUtil.pin(pl, "choke", true);
                if (pl instanceof ServerPlayer victim)
                    victim.displayClientMessage(Component.translatable("force.pgweed.msg.choked")
                            .withStyle(ChatFormatting.DARK_RED), true);
            }
            if (t instanceof Mob m) m.getNavigation().stop();
            ForceUtil.sound(t, ForceRegistry.CHOKE.get(), 1f, 1f);
            return true;
        }

        @Override public boolean tick(ServerPlayer sp, ForceData d, int t) {
            Entity e = sp.level().getEntity(d.targetId);
            if (!(e instanceof LivingEntity le) || !le.isAlive() || d.anchor == null) return false;
            // Focus is checked every tick, but the costlier line-of-sight test only runs when t is
            // a multiple of 5.
            if (!focused(sp, le, 26, 40) || (t % 5 == 0 && !ForceUtil.lineOfSight(sp, sp.getEyePosition(), ForceUtil.center(le)))) return false;
            // Ease the victim from where they stood up to the anchor over 14 ticks.
            double k = Math.min(1.0, t / 14.0);
            // With k = t/14, at t = 7 the goal is halfway from chokeStart to anchor; from t = 14
            // on it stays at the anchor.
            Vec3 goal = d.chokeStart.add(d.anchor.subtract(d.chokeStart).scale(k));
            // Motion is set to half the remaining gap each tick, so the victim keeps homing in on
            // the goal and is held there.
            ForceUtil.setMotion(le, goal.subtract(le.position()).scale(0.5));
            // Resetting fall distance every tick keeps the hold from building up fall damage.
            le.fallDistance = 0;
            if (le instanceof Mob m) { m.getNavigation().stop(); m.setJumping(false); }
            // Air drops by 8 each tick but never goes below -20.
            le.setAirSupply(Math.max(-20, le.getAirSupply() - 8)); // panic: breath runs out
            ServerLevel lvl = sp.serverLevel();
            if (t % 10 == 0) {
                // Damage of 1.5 lands every 10 ticks, with a drowning sound for players.
                ForceUtil.hurt(sp, le, ForceRegistry.DMG_CHOKE, 1.5f, true);
                if (le instanceof Player)
                    lvl.playSound(null, le.getX(), le.getY(), le.getZ(), SoundEvents.PLAYER_HURT_DROWN,
                            SoundSource.PLAYERS, 1f, 1f);
            }
            if (t % 3 == 0) { // writhing around the throat
                Vec3 neck = le.getEyePosition().add(0, -0.25, 0);
                lvl.sendParticles(ForceUtil.dust(d.side.colour, 0.7f), neck.x, neck.y, neck.z,
                        3, le.getBbWidth() * 0.3, 0.05, le.getBbWidth() * 0.3, 0.0);
                if (t % 9 == 0)
                    lvl.sendParticles(ParticleTypes.BUBBLE_POP, neck.x, neck.y, neck.z, 3, 0.2, 0.1, 0.2, 0.02);
            }
            return true;
        }

        @Override public void stop(ServerPlayer sp, ForceData d, boolean released) {
            Entity e = sp.level().getEntity(d.targetId);
            // Both positions are cleared before the target lookup, so they are reset even when the
            // target no longer exists.
            d.anchor = null;
            d.chokeStart = null;
            if (!(e instanceof LivingEntity le)) return;
            if (le instanceof Player pl) ForceUtil.pin(pl, "choke", false);
            if (released && le.isAlive()) {
                // Push them sideways on release.
                Vec3 side = sp.getLookAngle().cross(new Vec3(0, 1, 0));
                // The shove is 0.5 sideways plus 0.15 upward.
                ForceUtil.setMotion(le, side.normalize().scale(0.5).add(0, 0.15, 0));
            }
        }
    };

    /* -------------------------------------------------------- LIGHTNING */

    public static final PowerImpl LIGHTNING = new PowerImpl() {
        @Override public boolean start(ServerPlayer sp, ForceData d) {
            ForceUtil.sound(sp, ForceRegistry.LIGHTNING.get(), 1.2f, 1f);
            return true;
        }

        @Override public boolean tick(ServerPlayer sp, ForceData d, int t) {
            // All work runs on even ticks only; odd ticks just keep the power going.
            if (t % 2 != 0) return true;
            ServerLevel level = sp.serverLevel();
            Vec3 hand = ForceUtil.handPos(sp);
            // Up to three targets from the cone ahead.
            List<Entity> cone = ForceUtil.cone(sp, 16, 28, x -> x instanceof LivingEntity && ForceUtil.canAffect(sp, x, true));
            // Takes at most the first three entries the cone query returns.
            List<Entity> targets = new ArrayList<>(cone.subList(0, Math.min(3, cone.size())));
            List<Vec3> segs = new ArrayList<>();
            // Damage lands every sixth tick, which is always an even tick, so it is never skipped
            // by the early return.
            boolean damageTick = t % 6 == 0;
            // Filling the set with every primary target first means no chain can jump to another
            // primary target.
            Set<Integer> struck = new HashSet<>();
            for (Entity e : targets) struck.add(e.getId());
            for (Entity e : targets) {
                Vec3 c = ForceUtil.center(e);
                // Segments are stored as start/end pairs; a single target gets its pair added
                // twice.
                segs.add(hand); segs.add(c);
                if (targets.size() == 1) { segs.add(hand); segs.add(c); }
                // The cast is sound because the cone filter only admits LivingEntity; wet targets
                // take 3 instead of 2.
                if (damageTick) shock(sp, (LivingEntity) e, e.isInWaterOrRain() ? 3.0f : 2.0f);
                // Chain: each bolt jumps once to the nearest untouched living thing within 5 blocks.
                LivingEntity chain = null;
                // 25 is 5 squared, matching distanceToSqr, so only candidates nearer than 5 blocks
                // can win.
                double best = 25;
                for (LivingEntity o : level.getEntitiesOfClass(LivingEntity.class, e.getBoundingBox().inflate(5),
                        x -> !struck.contains(x.getId()) && ForceUtil.canAffect(sp, x, true))) {
                    double dd = o.distanceToSqr(e);
                    if (dd < best) { best = dd; chain = o; }
                }
                if (chain != null) {
                    // Marking the chained entity as struck stops a later bolt in the same tick
                    // from chaining to it again.
                    struck.add(chain.getId());
                    segs.add(c); segs.add(ForceUtil.center(chain));
                    if (damageTick) shock(sp, chain, 1.0f);
                }
            }
            // With no target, the bolt is drawn twice toward the block hit within 14 blocks, or to
            // a point 11 blocks ahead on a miss.
            if (targets.isEmpty()) {
                BlockHitResult bh = ForceUtil.rayBlock(sp, 14);
                Vec3 end = bh.getType() == HitResult.Type.MISS ? sp.getEyePosition().add(sp.getLookAngle().scale(11)) : bh.getLocation();
                segs.add(hand); segs.add(end); segs.add(hand); segs.add(end);
                if (bh.getType() != HitResult.Type.MISS && t % 4 == 0)
                    level.sendParticles(ParticleTypes.ELECTRIC_SPARK, end.x, end.y, end.z, 6, 0.15, 0.15, 0.15, 0.25);
            }
            // Every segment gathered this tick goes out in one bolt payload.
            ForceUtil.fx(sp, new FxPayload(FxPayload.BOLT, d.side.colour, sp.getId(), -1, null, null, 0, 0, 3, segs));
            if (t % 8 == 0)
                ForceUtil.sound(sp, ForceRegistry.LIGHTNING.get(), 1.0f, 0.9f + level.random.nextFloat() * 0.2f);
            return true;
        }

        // Slowness with amplifier 1 for 40 ticks is added only when the hurt call reports success;
        // the sparks are sent either way.
        private void shock(ServerPlayer sp, LivingEntity e, float dmg) {
            ServerLevel level = sp.serverLevel();
            if (ForceUtil.hurt(sp, e, ForceRegistry.DMG_LIGHTNING, dmg, true))
                e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 1, false, false, true), sp);
            Vec3 c = ForceUtil.center(e);
            level.sendParticles(ParticleTypes.ELECTRIC_SPARK, c.x, c.y, c.z, 8,
                    e.getBbWidth() * 0.4, e.getBbHeight() * 0.4, e.getBbWidth() * 0.4, 0.2);
            // An unpowered creeper gets the lightning reaction from a bolt that is created and
            // positioned but never added to the level, then any fire on it is put out.
            if (e instanceof Creeper creeper && !creeper.isPowered()) {
                LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level);
                if (bolt != null) {
                    bolt.moveTo(creeper.position());
                    creeper.thunderHit(level, bolt);
                    creeper.clearFire();
                }
            }
        }
    };

    /* ------------------------------------------------------------ DRAIN */

    public static final PowerImpl DRAIN = new PowerImpl() {
        @Override public boolean start(ServerPlayer sp, ForceData d) {
            LivingEntity t = livingTarget(sp, 14);
            if (t == null) { ForceManager.deny(sp, d, "force.pgweed.msg.no_target"); return false; }
            // Entities with inverted heal and harm are refused with their own message.
            if (t.isInvertedHealAndHarm()) {
                // Undead can't be drained.
                ForceManager.deny(sp, d, "force.pgweed.msg.undead");
                return false;
            }
            d.targetId = t.getId();
            ForceUtil.sound(t, ForceRegistry.DRAIN.get(), 1f, 1f);
            // The beam's last argument is 14 here; tick resends it every 10 ticks and stop sends
            // 0.
            ForceUtil.fx(sp, FxPayload.simple(FxPayload.BEAM, d.side.colour, t.getId(), sp.getId(), null, null, 0, FxPayload.BEAM_DRAIN, 14));
            return true;
        }

        @Override public boolean tick(ServerPlayer sp, ForceData d, int t) {
            Entity e = sp.level().getEntity(d.targetId);
            if (!(e instanceof LivingEntity le) || !le.isAlive()) return false;
            if (!focused(sp, le, 18, 45) || (t % 5 == 0 && !ForceUtil.lineOfSight(sp, sp.getEyePosition(), ForceUtil.center(le)))) return false;
            ServerLevel level = sp.serverLevel();
            if (t % 10 == 0) {
                // Healing 1.5, restoring 6 energy (unless unlimited) and flagging a sync happen
                // only when the 2 damage actually lands.
                if (ForceUtil.hurt(sp, le, ForceRegistry.DMG_DRAIN, 2.0f, true)) {
                    sp.heal(1.5f);
                    if (!d.unlimited()) ForceManager.restore(d, 6f);
                    d.needsSync = true;
                }
                // Slowness and weakness are refreshed for 25 ticks on every tenth tick whether or
                // not the damage landed.
                le.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 25, 0, false, false, true), sp);
                le.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 25, 0, false, false, true), sp);
                // Refresh the beam so it keeps tracking the victim.
                ForceUtil.fx(sp, FxPayload.simple(FxPayload.BEAM, d.side.colour, le.getId(), sp.getId(), null, null, 0, FxPayload.BEAM_DRAIN, 14));
            }
            if (t % 2 == 0) { // life streaming from them to you
                Vec3 from = ForceUtil.center(le), to = ForceUtil.center(sp).subtract(from);
                for (int i = 0; i < 2; i++) {
                    // Each particle sits at a random point along the first 30% of the path from
                    // victim to caster.
                    Vec3 at = from.add(to.scale(level.random.nextDouble() * 0.3));
                    level.sendParticles(ForceUtil.dust(0xB0102A, 1.0f), at.x, at.y, at.z, 1, 0.1, 0.1, 0.1, 0.0);
                }
                // With a count of 0, the offset arguments act as a direction, so this particle
                // moves toward the caster.
                level.sendParticles(ParticleTypes.DAMAGE_INDICATOR, from.x, from.y + 0.3, from.z, 0, to.x, to.y, to.z, 0.06);
            }
            // The sound plays once every 20 ticks, at t = 5, 25, 45 and so on.
            if (t % 20 == 5)
                ForceUtil.sound(le, ForceRegistry.DRAIN.get(), 0.7f, 0.9f + level.random.nextFloat() * 0.2f);
            return true;
        }

        @Override public void stop(ServerPlayer sp, ForceData d, boolean released) {
            Entity e = sp.level().getEntity(d.targetId);
            // The beam is switched off with a duration of 0 if the target still resolves.
            if (e != null)
                ForceUtil.fx(sp, FxPayload.simple(FxPayload.BEAM, d.side.colour, e.getId(), sp.getId(), null, null, 0, FxPayload.BEAM_DRAIN, 0));
        }
    };

}
