/*
 * Implements four telekinetic powers as PowerImpl constants that share target filtering, force
 * scaling and block shattering helpers. PUSH acts on release: it pushes everything in a cone ahead
 * of the player, with force set by charge, reflects projectiles and breaks fragile blocks. PULL
 * acts at start and yanks entities in a narrow cone toward the player, falling back to a single
 * ray target, and disarms the first living target it can. GRIP picks one entity or a torn-out
 * block at start and records its id and hold distance in ForceData; tick and stop read them back
 * to steer, free and optionally throw it. REPULSE slows the player and draws converging particles
 * while charging, then blasts everything in a sphere outward on release.
 */
package com.obtetec.pgweed.force.power;

import com.obtetec.pgweed.force.ForceConfig;
import com.obtetec.pgweed.force.ForceData;
import com.obtetec.pgweed.force.ForceManager;
import com.obtetec.pgweed.force.ForceRegistry;
import com.obtetec.pgweed.force.ForceUtil;
import com.obtetec.pgweed.force.ForceWorld;
import com.obtetec.pgweed.force.Power;
import com.obtetec.pgweed.force.network.FxPayload;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.event.level.BlockEvent;

/** Telekinesis powers: {@code PUSH} (cone mass knockback), {@code PULL} (telefetch + disarm),
 *  {@code GRIP} (hold/fling entities or torn-out blocks) and {@code REPULSE} (charged outward burst). */
public final class TelekinesisPowers {
    private TelekinesisPowers() {}

    // ----- shared helpers -------------------------------------------------------------------

    /** True for items, experience orbs, projectiles, falling blocks, primed TNT, minecarts and boats. */
    static boolean loose(Entity e) {
        // Used by pushable to decide which flag canAffect receives; arrows and other Projectile
        // subclasses match here, so they are checked as loose objects.
        return e instanceof ItemEntity
                || e instanceof ExperienceOrb
                || e instanceof Projectile
                || e instanceof FallingBlockEntity
                || e instanceof PrimedTnt
                || e instanceof AbstractMinecart
                || e instanceof Boat;
    }

    /** Whether the player may move this entity; loose entities are checked with the flag off. */
    static boolean pushable(ServerPlayer sp, Entity e) {
        // The flag's meaning lives in ForceUtil.canAffect; here it is false for the seven loose
        // kinds and true for everything else, including players and mobs.
        return loose(e) ? ForceUtil.canAffect(sp, e, false) : ForceUtil.canAffect(sp, e, true);
    }

    /** Boss-level targets take reduced forces in every power. */
    static double knockbackScale(Entity e) {
        // Example: a boss with knockback resistance 1.0 gets 0.25 * (1 - 0.6) = 0.1, and a normal
        // mob with 0.5 gets 1 - 0.3 = 0.7; Math.min caps resistance at 1, so resistance alone
        // never cuts the factor below 0.4.
        double s = ForceUtil.isBoss(e) ? 0.25 : 1.0;
        // Living entities with knockback resistance shrug off part of it.
        if (e instanceof LivingEntity le) {
            s *= 1.0 - Math.min(1.0, le.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE)) * 0.6;
        }
        return s;
    }

    /** Shatter glass/leaves/flowers inside the blast volume (via BreakEvent, so claims and other
     *  mods are respected). Capped to keep big bursts from turning into lag spikes. */
    static void shatter(ServerPlayer sp, Vec3 origin, Vec3 dir, double range, double halfAngle) {
        if (!ForceConfig.environmentalDamage() || !(sp.level() instanceof ServerLevel level)) return;
        // A block passes the cone test only if the unit vector to its centre, dotted with dir, is
        // at least this cosine. dir must be unit length for that to be an angle test. With
        // halfAngle 180 the cosine is -1 and every direction passes.
        double cos = Math.cos(Math.toRadians(halfAngle));
        // The scan covers a cube of side 2r+1 and the sphere test trims it; range 8.4 gives r 9
        // and 19^3 = 6859 positions.
        int r = (int) Math.ceil(range);
        BlockPos o = BlockPos.containing(origin);
        int broken = 0;
        for (BlockPos pos : BlockPos.betweenClosed(o.offset(-r, -r, -r), o.offset(r, r, r))) {
            Vec3 c = Vec3.atCenterOf(pos);
            Vec3 d = c.subtract(origin);
            double len = d.length();
            // Skipping centres closer than 0.5 also keeps the scale(1.0 / len) below from dividing
            // by zero.
            if (len > range || len < 0.5) continue;
            // A null dir means a full sphere with no cone test.
            if (dir != null && d.scale(1.0 / len).dot(dir) < cos) continue;
            BlockState st = level.getBlockState(pos);
            boolean fragile = st.is(Tags.Blocks.GLASS_BLOCKS)
                    || st.is(Tags.Blocks.GLASS_PANES)
                    || st.is(BlockTags.LEAVES)
                    || st.is(BlockTags.FLOWERS)
                    || st.is(BlockTags.REPLACEABLE_BY_TREES);
            if (!fragile || !sp.mayInteract(level, pos)) continue;
            // Other event handlers can cancel the break, and a cancelled block is left in place.
            if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, st, sp)).isCanceled()) continue;
            level.destroyBlock(pos, true, sp);
            // The check runs after each break, so the 49th break returns and a call destroys at
            // most 49 blocks.
            if (++broken > 48) return;
        }
    }

    // ----- PUSH: wide shockwave ---------------------------------------------------------------

    public static final PowerImpl PUSH = new PowerImpl() {
        @Override
        public boolean tick(ServerPlayer sp, ForceData d, int t) {
            // Always returns true; t % 3 only gates the hand dust, every third tick.
            if (t % 3 != 0 || !(sp.level() instanceof ServerLevel level)) return true;
            Vec3 h = ForceUtil.handPos(sp);
            level.sendParticles(ForceUtil.dust(d.side.colour, 0.7f), h.x, h.y, h.z, 2, 0.12, 0.12, 0.12, 0.0);
            return true;
        }

        @Override
        public void release(ServerPlayer sp, ForceData d, float charge) {
            ServerLevel level = sp.serverLevel();
            // Maps charge into p, assuming charge runs 0 to 1: charge 0 gives p 0.35, range 8.8
            // and angle 34.2; charge 1 gives p 1, range 14 and angle 42.
            float p = 0.35f + 0.65f * charge;
            double range = 6 + 8 * p;
            double angle = 30 + 12 * p;
            Vec3 eye = sp.getEyePosition();
            Vec3 look = sp.getLookAngle();

            for (Entity e : ForceUtil.cone(sp, range, angle, x -> pushable(sp, x))) {
                double dist = Math.sqrt(e.distanceToSqr(eye));
                // Falloff runs linearly from 1 at the eye to 0.5 at the edge of range, measured
                // from the eye rather than the feet.
                double fall = 1.0 - 0.5 * dist / range;
                if (e instanceof Projectile proj) {
                    // Reflect along the look direction and make the player the owner.
                    double speed = Math.max(1.4, proj.getDeltaMovement().length() * 1.2);
                    proj.setOwner(sp);
                    ForceUtil.setMotion(proj, look.scale(speed));
                    continue;
                }
                // Direction blends away-from-eye with the look direction, plus an upward bias.
                Vec3 dir = ForceUtil.center(e).subtract(eye).normalize().add(look).normalize();
                // Example: p 1 and an entity 7 away in a 14 range gives fall 0.75 and strength 3.4
                // * 0.75 = 2.55, then 0.6 upward is added.
                double strength = (1.0 + 2.4 * p) * fall * knockbackScale(e);
                ForceUtil.setMotion(e, dir.scale(strength).add(0, 0.25 + 0.35 * p, 0));
                // Damage only starts above p 0.55, which is a charge of about 0.31. It rises from
                // 1 at the threshold to 5 at full charge.
                if (e instanceof LivingEntity && p > 0.55f) {
                    ForceUtil.hurt(sp, e, ForceRegistry.DMG_FORCE, 1f + 4f * (p - 0.55f) / 0.45f, false);
                }
                // Projectiles skip this via continue, so only bodies and objects moved here are
                // handed to ForceWorld.thrown with the same p.
                ForceWorld.thrown(e, sp, p);
            }
            // Shattering reaches only 60% of the push range but uses the same angle, passed as the
            // half-angle.
            shatter(sp, eye, look, range * 0.6, angle);
            ForceUtil.fx(sp, FxPayload.simple(FxPayload.WAVE, d.side.colour, sp.getId(), -1,
                    eye, look, (float) range, (float) angle, 12));
            // Volume rises and pitch falls with p: p 0.35 gives 1.175 and 1.095, p 1 gives 1.5 and
            // 0.9.
            ForceUtil.sound(sp, ForceRegistry.PUSH.get(), 1.0f + p * 0.5f, 1.2f - 0.3f * p);
            // cheap sprite dust along the cone centreline
            for (int i = 2; i <= 7; i++) {
                // Six points from 2/7 of the range out to the full range, with spread and count
                // growing with i.
                Vec3 at = eye.add(look.scale(i * range / 7.0));
                double spread = 0.12 * i * (1 + p);
                level.sendParticles(ParticleTypes.POOF, at.x, at.y, at.z, 2 + i / 2, spread, spread, spread, 0.03);
            }
        }
    };

    // ----- PULL: telefetch --------------------------------------------------------------------

    public static final PowerImpl PULL = new PowerImpl() {
        @Override
        public boolean start(ServerPlayer sp, ForceData d) {
            ServerLevel level = sp.serverLevel();
            // PULL does all its work at start: a 16-degree cone out to 26 blocks, and if that is
            // empty, one entity along a 30-block ray.
            List<Entity> targets = ForceUtil.cone(sp, 26.0, 16.0, x -> pushable(sp, x));
            if (targets.isEmpty()) {
                Entity e = ForceUtil.rayEntity(sp, 30.0, 0.9, x -> pushable(sp, x));
                if (e != null) targets = List.of(e);
            }
            if (targets.isEmpty()) {
                ForceManager.deny(sp, d, "force.pgweed.msg.no_target");
                // With no target the cast is denied with a message and start returns false.
                return false;
            }

            Vec3 eye = sp.getEyePosition();
            Vec3 hand = ForceUtil.handPos(sp);
            int living = 0;
            boolean disarmed = false;
            for (Entity e : targets) {
                // Cap the number of living entities pulled at once.
                if (e instanceof LivingEntity && ++living > 6) continue;
                Vec3 to = eye.subtract(ForceUtil.center(e));
                double dist = to.length();
                Vec3 v;
                if (e instanceof LivingEntity) {
                    // Living bodies get a stronger, distance-scaled pull with extra lift.
                    v = to.normalize().scale(Math.min(2.6, 0.55 + dist * 0.11) * knockbackScale(e))
                            .add(0, 0.25 + dist * 0.012, 0);
                } else {
                    v = to.normalize().scale(Math.min(1.7, 0.3 + dist * 0.09)).add(0, 0.18, 0);
                }
                ForceUtil.setMotion(e, v);
                // A pulled projectile now counts the player as its owner.
                if (e instanceof Projectile proj) proj.setOwner(sp);
                // Only one disarm succeeds per cast; once it does, later targets are not tried.
                if (!disarmed && e instanceof LivingEntity le) disarmed = disarm(sp, le);
                ForceUtil.particleLine(level, ForceUtil.dust(d.side.colour, 0.6f), ForceUtil.center(e), hand, 0.8);
            }
            ForceUtil.fx(sp, FxPayload.simple(FxPayload.WAVE, d.side.colour, sp.getId(), -1,
                    eye, sp.getLookAngle(), 14f, -16f, 10));
            ForceUtil.sound(sp, ForceRegistry.PULL.get(), 1.0f, 1.0f);
            return true;
        }

        private boolean disarm(ServerPlayer sp, LivingEntity le) {
            // Refuses bosses, entities canAffect rejects with the living flag, empty hands, and
            // players unless the disarmPlayers config allows it.
            if (ForceUtil.isBoss(le) || !ForceUtil.canAffect(sp, le, true)) return false;
            ItemStack held = le.getMainHandItem();
            if (held.isEmpty()) return false;
            if (le instanceof Player && !ForceConfig.disarmPlayers()) return false;
            // Copy before clearing, since held is the stack that was in the slot.
            ItemStack taken = held.copy();
            le.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
            // Mobs also have the main-hand slot marked as a guaranteed drop.
            if (le instanceof Mob mob) mob.setGuaranteedDrop(EquipmentSlot.MAINHAND);
            Vec3 from = le.getEyePosition();
            ItemEntity item = new ItemEntity(sp.level(), from.x, from.y, from.z, taken);
            // The 8-tick pickup delay stops the victim from grabbing the item back at once.
            item.setPickUpDelay(8);
            Vec3 to = sp.getEyePosition().subtract(from);
            // Flies 12% of the offset per tick toward the caster's eyes plus lift; a victim 10
            // away gives 1.2 toward and 0.37 up.
            item.setDeltaMovement(to.scale(0.12).add(0, 0.25 + to.length() * 0.012, 0));
            sp.level().addFreshEntity(item);
            if (le instanceof ServerPlayer victim) {
                victim.displayClientMessage(Component.translatable("force.pgweed.msg.disarmed")
                        .withStyle(ChatFormatting.RED), true);
            }
            ForceUtil.sound(le, SoundEvents.ITEM_BREAK, 0.6f, 1.6f);
            return true;
        }
    };

    // ----- GRIP: monokinesis ------------------------------------------------------------------

    public static final PowerImpl GRIP = new PowerImpl() {
        @Override
        public boolean start(ServerPlayer sp, ForceData d) {
            ServerLevel level = sp.serverLevel();
            // Bosses, dragon parts and entities ForceWorld already reports as held are excluded,
            // so one target cannot be gripped twice.
            Entity target = ForceUtil.rayEntity(sp, 28.0, 0.5,
                    x -> pushable(sp, x)
                            && !ForceUtil.isBoss(x)
                            && !(x instanceof EnderDragonPart)
                            && !ForceWorld.isHeld(x));
            // Reset on every start so a value left by an earlier grip does not carry over.
            d.gripBlock = false;
            // Tearing out a block is only tried when no entity was hit and the blockGrab config is
            // on.
            if (target == null && ForceConfig.blockGrab()) {
                target = tearBlock(sp);
                d.gripBlock = target != null;
            }
            if (target == null) {
                ForceManager.deny(sp, d, "force.pgweed.msg.no_target");
                return false;
            }

            d.targetId = target.getId();
            // Hold distance is the start distance clamped to [2.5, 12]: a target 20 away is held
            // at 12, one 1 away at 2.5.
            d.holdDistance = Math.max(2.5, Math.min(12.0, Math.sqrt(target.distanceToSqr(sp.getEyePosition()))));
            // Players are pinned and other entities suspended, both under the "grip" key; stop
            // reverses the same split.
            if (target instanceof Player pl) {
                ForceUtil.pin(pl, "grip", true);
                if (pl instanceof ServerPlayer victim) {
                    victim.displayClientMessage(Component.translatable("force.pgweed.msg.gripped")
                            .withStyle(ChatFormatting.LIGHT_PURPLE), true);
                }
            } else {
                ForceWorld.suspend(target, "grip", false);
            }
            if (target instanceof Mob m) m.getNavigation().stop();
            ForceUtil.sound(target, ForceRegistry.GRIP.get(), 1.0f, 1.0f);
            ForceUtil.fx(sp, FxPayload.simple(FxPayload.BEAM, d.side.colour, sp.getId(), target.getId(),
                    null, null, 0f, FxPayload.BEAM_GRIP, 14));
            Vec3 c = ForceUtil.center(target);
            level.sendParticles(ParticleTypes.REVERSE_PORTAL, c.x, c.y, c.z, 20,
                    target.getBbWidth() * 0.5, target.getBbHeight() * 0.5, target.getBbWidth() * 0.5, 0.05);
            return true;
        }

        @Override
        public boolean tick(ServerPlayer sp, ForceData d, int t) {
            // The target is looked up by id every tick. Returning false covers a vanished or dead
            // target, or one over 48 blocks away, compared squared to avoid a square root.
            Entity e = sp.level().getEntity(d.targetId);
            if (e == null || !e.isAlive() || e.distanceToSqr(sp) > 48.0 * 48.0) return false;
            // Hover point: in front of the player; living targets bob a little.
            Vec3 point = sp.getEyePosition().add(sp.getLookAngle().scale(d.holdDistance));
            if (e instanceof LivingEntity) {
                // Bob amplitude is 0.08 with a period of about 42 ticks (2π / 0.15); adding the
                // entity id shifts the phase between entities.
                point = point.add(0, Math.sin((sp.level().getGameTime() + e.getId()) * 0.15) * 0.08, 0);
            }
            // Each tick closes 40% of the gap, capped at 1.8: a gap of 10 would give 4, so it is
            // capped, while a gap of 2 gives 0.8.
            Vec3 v = point.subtract(ForceUtil.center(e)).scale(0.4);
            if (v.length() > 1.8) v = v.normalize().scale(1.8);
            ForceUtil.setMotion(e, v);
            // Resetting fall distance each tick means a hovering target builds up no fall damage
            // while held.
            e.fallDistance = 0;
            if (e instanceof FallingBlockEntity fb) fb.time = 1; // hold off self-despawn
            if (e instanceof Mob m) m.getNavigation().stop();
            if (t % 2 == 0 && sp.level() instanceof ServerLevel level) {
                Vec3 c = ForceUtil.center(e);
                level.sendParticles(ForceUtil.dust(d.side.colour, 0.9f), c.x, c.y, c.z, 2,
                        e.getBbWidth() * 0.6, e.getBbHeight() * 0.5, e.getBbWidth() * 0.6, 0.0);
            }
            // Resends the grip beam every 10 ticks with the same value 14 that start sends.
            if (t % 10 == 0) {
                ForceUtil.fx(sp, FxPayload.simple(FxPayload.BEAM, d.side.colour, sp.getId(), e.getId(),
                        null, null, 0f, FxPayload.BEAM_GRIP, 14));
            }
            return true;
        }

        @Override
        public void stop(ServerPlayer sp, ForceData d, boolean released) {
            // If the target is gone, stop returns at once and does not send the beam clear below.
            Entity e = sp.level().getEntity(d.targetId);
            if (e == null) return;
            if (e instanceof Player pl) ForceUtil.pin(pl, "grip", false);
            else ForceWorld.unsuspend(e);
            // Sending the beam with value 0 is the same clear pattern REPULSE's stop uses for its
            // sphere.
            ForceUtil.fx(sp, FxPayload.simple(FxPayload.BEAM, d.side.colour, sp.getId(), e.getId(),
                    null, null, 0f, FxPayload.BEAM_GRIP, 0));
            // Released throws along the look direction; otherwise the target keeps 30% of its
            // motion.
            if (released) {
                // Living targets are thrown slower than objects.
                double speed = e instanceof LivingEntity ? 1.7 : 2.1;
                // Example: a mob with no knockback resistance leaves at 1.7 along the look plus
                // 0.12 up; a torn block leaves at 2.1.
                ForceUtil.setMotion(e, sp.getLookAngle().scale(speed * knockbackScale(e)).add(0, 0.12, 0));
                // A thrown block is set to hurt entities it lands on, at 2 damage per block
                // fallen, capped at 30.
                if (e instanceof FallingBlockEntity fb) fb.setHurtsEntities(2.0f, 30);
                ForceWorld.thrown(e, sp, 1.0f);
                ForceUtil.sound(sp, ForceRegistry.THROW.get(), 1.0f, 1.0f);
            } else {
                ForceUtil.setMotion(e, e.getDeltaMovement().scale(0.3));
            }
        }
    };

    /** Tear the targeted block out of the world as a {@link FallingBlockEntity}, or return null. */
    private static Entity tearBlock(ServerPlayer sp) {
        ServerLevel level = sp.serverLevel();
        // Blocks are picked along a 20-block ray, shorter than the 28-block entity ray.
        BlockHitResult bh = ForceUtil.rayBlock(sp, 20.0);
        if (bh.getType() != HitResult.Type.BLOCK) return null;
        BlockPos pos = bh.getBlockPos();
        BlockState st = level.getBlockState(pos);
        // Negative hardness marks unbreakable blocks, which are rejected below along with any
        // block harder than the configured maximum.
        float hardness = st.getDestroySpeed(level, pos);
        // Only plain model blocks without block entities, multi-part halves or loose fluids.
        if (st.isAir() || hardness < 0 || hardness > ForceConfig.blockGrabMaxHardness()
                || st.hasBlockEntity() || st.getRenderShape() != RenderShape.MODEL
                || st.is(Tags.Blocks.RELOCATION_NOT_SUPPORTED)
                || st.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF)
                || st.hasProperty(BlockStateProperties.BED_PART)
                || (!st.getFluidState().isEmpty() && !st.hasProperty(BlockStateProperties.WATERLOGGED))) {
            return null;
        }
        // Also honours game-mode build limits such as adventure mode.
        if (!sp.mayInteract(level, pos) || sp.blockActionRestricted(level, pos, sp.gameMode.getGameModeForPlayer())) {
            return null;
        }
        if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, st, sp)).isCanceled()) return null;

        level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, st),
                pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 30, 0.4, 0.4, 0.4, 0.1);
        level.playSound(null, pos, st.getSoundType(level, pos, sp).getBreakSound(),
                SoundSource.BLOCKS, 1.0f, 0.7f);
        // FallingBlockEntity.fall takes the block out of the world and spawns the entity in its
        // place.
        FallingBlockEntity fb = FallingBlockEntity.fall(level, pos, st);
        // Starting time at 1 matches what GRIP's tick keeps setting while the block is held.
        fb.time = 1;
        fb.setDeltaMovement(0, 0.35, 0);
        return fb;
    }

    // ----- REPULSE: charged outward blast -----------------------------------------------------

    public static final PowerImpl REPULSE = new PowerImpl() {
        @Override
        public boolean start(ServerPlayer sp, ForceData d) {
            // The slow switched on here is switched off by stop with repulseSlow(sp, false).
            ForceUtil.sound(sp, ForceRegistry.CHARGE.get(), 1.0f, 1.0f);
            BodyPowers.repulseSlow(sp, true);
            // Charging ring lasts 30 ticks beyond the maximum charge time.
            ForceUtil.fx(sp, FxPayload.simple(FxPayload.SPHERE, d.side.colour, sp.getId(), -1,
                    null, null, 1.3f, FxPayload.STYLE_AURA, ForceConfig.maxTicks(Power.REPULSE) + 30));
            return true;
        }

        @Override
        public boolean tick(ServerPlayer sp, ForceData d, int t) {
            // Particles are drawn on even ticks only.
            if (t % 2 != 0 || !(sp.level() instanceof ServerLevel level)) return true;
            Vec3 c = ForceUtil.center(sp);
            // Charge is the fraction of the configured maximum, clamped to 1; with a maximum of
            // 40, t 20 gives 0.5 and a radius of 3.5.
            double charge = Math.min(1.0, t / (double) ForceConfig.maxTicks(Power.REPULSE));
            for (int i = 0; i < 4; i++) {
                double a = level.random.nextDouble() * Math.PI * 2;
                double b = (level.random.nextDouble() - 0.5) * Math.PI;
                double r = 2.5 + charge * 2.0;
                // a is the angle around the player and b the elevation from -π/2 to π/2, which
                // places the point on a sphere of radius r; points cluster toward the poles.
                Vec3 off = new Vec3(Math.cos(a) * Math.cos(b), Math.sin(b), Math.sin(a) * Math.cos(b)).scale(r);
                Vec3 at = c.add(off);
                level.sendParticles(ForceUtil.dust(d.side.colour, 1.0f), at.x, at.y, at.z, 1, 0, 0, 0, 0);
                // With a count of 0, sendParticles reads the offset as a direction, so the negated
                // offset makes each particle fly inward toward the player.
                level.sendParticles(ParticleTypes.REVERSE_PORTAL, at.x, at.y, at.z, 0, -off.x, -off.y, -off.z, 0.08);
            }
            // Shed dust from the block below the player.
            if (sp.onGround() && t % 6 == 0) {
                BlockState below = level.getBlockState(sp.blockPosition().below());
                if (!below.isAir()) {
                    level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, below),
                            sp.getX(), sp.getY() + 0.1, sp.getZ(), 6, 0.8, 0.05, 0.8, 0.1);
                }
            }
            return true;
        }

        @Override
        public void stop(ServerPlayer sp, ForceData d, boolean released) {
            // Clears the slow and the aura sphere whether or not the charge was released.
            BodyPowers.repulseSlow(sp, false);
            ForceUtil.fx(sp, FxPayload.simple(FxPayload.SPHERE, d.side.colour, sp.getId(), -1,
                    null, null, 1.3f, FxPayload.STYLE_AURA, 0));
        }

        @Override
        public void release(ServerPlayer sp, ForceData d, float charge) {
            ServerLevel level = sp.serverLevel();
            // r runs from 5.5 at the 0.25 floor to 10 at full charge.
            float p = Math.max(0.25f, charge); // even a quick tap is a real burst
            double r = 4 + 6 * p;
            Vec3 c = ForceUtil.center(sp);

            for (Entity e : ForceUtil.sphere(level, c, r, sp, x -> pushable(sp, x))) {
                // Outward = away from the burst centre; exact-centre entities fall back to the look direction.
                Vec3 off = ForceUtil.center(e).subtract(c);
                double dist = off.length();
                // The dist check guards the division for an entity at the very centre.
                Vec3 dir = dist < 0.1 ? sp.getLookAngle() : off.scale(1 / dist);
                // Falloff runs from 1 at the centre to 0.4 at the edge.
                double fall = 1.0 - 0.6 * dist / r;
                if (e instanceof Projectile proj) {
                    proj.setOwner(sp);
                    ForceUtil.setMotion(proj, dir.scale(1.6));
                    continue;
                }
                // Example: p 1 and a target 5 away in radius 10 gives fall 0.7 and (2 + 8) * 0.7 =
                // 7 damage.
                if (e instanceof LivingEntity) ForceUtil.hurt(sp, e, ForceRegistry.DMG_FORCE,
                        (float) ((2 + 8 * p) * fall), false);
                // The push is horizontal only; for an entity straight above or below, the
                // flattened vector is zero and Vec3.normalize returns zero, so only the upward
                // part applies.
                ForceUtil.setMotion(e, new Vec3(dir.x, 0, dir.z).normalize()
                        .scale((1.2 + 2.6 * p) * fall * knockbackScale(e))
                        .add(0, 0.5 + 0.5 * p, 0));
                ForceWorld.thrown(e, sp, p);
            }

            // A null dir with 180 degrees shatters a full sphere of 70% of the blast radius.
            shatter(sp, c, null, r * 0.7, 180.0);

            // The ring is drawn at the feet, raised 0.15, with radius r; the flash sphere is 0.9r;
            // the shake has strength 0.5 + p and reach 3r.
            ForceUtil.fxAt(level, c, FxPayload.simple(FxPayload.RING, d.side.colour, -1, -1,
                    sp.position().add(0, 0.15, 0), null, (float) r, 0f, 14));
            ForceUtil.fxAt(level, c, FxPayload.simple(FxPayload.SPHERE, d.side.colour, -1, -1,
                    c, null, (float) r * 0.9f, FxPayload.STYLE_FLASH, 9));
            ForceUtil.fxAt(level, c, FxPayload.simple(FxPayload.SHAKE, d.side.colour, -1, -1,
                    c, null, 0.5f + p, (float) r * 3f, 14));
            ForceUtil.sound(sp, ForceRegistry.REPULSE.get(), 2.0f, 1.0f);
            level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, c.x, c.y, c.z, 1, 0, 0, 0, 0);
            // Thirty-two clouds sit one block out around the feet; with a count of 0, (cos, 0.05,
            // sin) is their direction, scaled by 0.6 + 0.5p, so they spread outward as a ring.
            for (int i = 0; i < 32; i++) {
                double a = i / 32.0 * Math.PI * 2;
                level.sendParticles(ParticleTypes.CLOUD, sp.getX() + Math.cos(a), sp.getY() + 0.2,
                        sp.getZ() + Math.sin(a), 0, Math.cos(a), 0.05, Math.sin(a), 0.6 + p * 0.5);
            }
        }
    };
}
