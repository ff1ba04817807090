package com.obtetec.pgweed.force;

import com.obtetec.pgweed.force.network.FxPayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Server-side state for lingering power effects: suspended entities, mind-tricked mobs,
 * stasis fields and thrown bodies. {@link #tick(ServerLevel)} advances them every tick.
 */
public final class ForceWorld {
    /**
     * Static holder only; all state lives in the static collections below and in each entity's
     * persistent data.
     */
    private ForceWorld() {}

    // ---------- mid-air hold --------------------------------------------------------------------

    /** Persistent-data key holding an entity's pre-suspension state. */
    public static final String HOLD_TAG = "pgweed_force_hold";

    public static boolean isHeld(Entity e) {
        return e.getPersistentData().contains(HOLD_TAG);
    }

    /**
     * Freeze an entity in the air under {@code by}. Reversible via {@link #unsuspend}; the saved
     * state lives in {@code persistentData}. Returns false if the entity is already held
     * (one power owns it at a time).
     */
    public static boolean suspend(Entity e, String by, boolean noAi) {
        // Returns false without touching the entity if any power already holds it.
        CompoundTag pd = e.getPersistentData();
        if (pd.contains(HOLD_TAG)) return false;
        CompoundTag t = new CompoundTag();
        t.putString("by", by);
        // The original gravity and AI flags are saved so unsuspend restores them, not plain
        // defaults.
        t.putBoolean("ng", e.isNoGravity());
        if (e instanceof Mob m) {
            // The AI flag is saved for every Mob even when noAi is false, so unsuspend always has
            // a value to restore.
            t.putBoolean("na", m.isNoAi());
            if (noAi) m.setNoAi(true);
        }
        pd.put(HOLD_TAG, t);
        if (!(e instanceof Player)) {
            // Players keep their gravity; only non-player holds are made gravity-free here.
            e.setNoGravity(true);
        }
        return true;
    }

    /**
     * Undo {@link #suspend}. For players this only clears the tag, since their gravity was
     * never changed.
     */
    public static void unsuspend(Entity e) {
        CompoundTag pd = e.getPersistentData();
        if (!pd.contains(HOLD_TAG)) return;
        // The tag must be read before it is removed; the restore below depends on it.
        CompoundTag t = pd.getCompound(HOLD_TAG);
        pd.remove(HOLD_TAG);
        if (!(e instanceof Player)) e.setNoGravity(t.getBoolean("ng"));
        // "na" exists only if the entity was a Mob when suspended.
        if (e instanceof Mob m && t.contains("na")) m.setNoAi(t.getBoolean("na"));
    }

    /**
     * Called when an entity (re)enters the level: a held entity keeps its hold if a stasis
     * field still owns it, otherwise the hold is lifted.
     */
    public static void onJoin(Entity e) {
        if (!isHeld(e)) return;
        // Scans fields in every level, not just the entity's current one.
        for (StasisField f : FIELDS) if (f.frozen.containsKey(e.getUUID())) return;
        unsuspend(e);
    }

    // ---------- stasis fields -------------------------------------------------------------------

    private static final class Frozen {
        final Entity entity;
        /**
         * velocity is the motion to give back on release; lastSet is the motion this code last
         * wrote, so any difference is an outside push.
         */
        Vec3 velocity;
        Vec3 lastSet;

        Frozen(Entity entity, Vec3 velocity) {
            this.entity = entity;
            this.velocity = velocity;
            // At capture the entity's motion equals velocity, so the first tick sees no outside
            // push.
            this.lastSet = velocity;
        }
    }

    /** A sphere around {@code centre} that freezes entities inside it for a number of ticks. */
    public static final class StasisField {
        final ServerLevel level;
        public final Vec3 centre;
        final double radius;
        int ticks;
        final UUID caster;
        final Map<UUID, Frozen> frozen = new HashMap<>();

        StasisField(ServerLevel level, Vec3 centre, double radius, int ticks, UUID caster) {
            this.level = level;
            this.centre = centre;
            this.radius = radius;
            this.ticks = ticks;
            this.caster = caster;
        }

        /** @return false once the field should be discarded (expired). */
        boolean tick() {
            // Pre-decrement: a field made with N ticks freezes for N-1 ticks, and N <= 1 expires
            // on its first tick.
            if (--ticks <= 0) return false;
            // Null while the caster is offline; the checks below change behaviour in that case.
            ServerPlayer owner = level.getServer().getPlayerList().getPlayer(caster);

            // Catch anything newly inside the field.
            AABB box = new AABB(centre, centre).inflate(radius + 1);
            // The box is a coarse prefilter; the exact sphere test on the entity centre follows.
            for (Entity e : level.getEntities((Entity) null, box, x -> !x.isSpectator() && x.isAlive())) {
                if (frozen.containsKey(e.getUUID())) continue;
                // Squared distances avoid a square root; radius 5 compares against 25.
                if (ForceUtil.center(e).distanceToSqr(centre) > radius * radius) continue;
                if (e.getUUID().equals(caster)) continue;
                // Bosses are too powerful to freeze and hold.
                if (ForceUtil.isBoss(e)) continue;
                // Grief/ownership guard - never freeze something this caster can't affect.
                if (e instanceof LivingEntity && owner != null && !ForceUtil.canAffect(owner, e, true)) continue;
                // Creative-mode players are immune; players are also spared while the caster is offline.
                if (e instanceof Player p && (p.isCreative() || owner == null)) continue;
                // Spare any non-player already held by another power.
                if (isHeld(e) && !(e instanceof Player)) continue;

                // Motion is captured before suspend or pin can change it.
                Frozen fr = new Frozen(e, e.getDeltaMovement());
                // Cannot fail here, because already-held non-players were skipped above.
                if (!(e instanceof Player)) suspend(e, "stasis", true);
                else {
                    ForceUtil.pin((LivingEntity) e, "stasis", true);
                    ForceUtil.setMotion(e, Vec3.ZERO);
                    // Tell a frozen player why they can't move.
                    if (e instanceof ServerPlayer sp) {
                        sp.displayClientMessage(Component.translatable("force.pgweed.msg.frozen_in_time")
                                .withStyle(ChatFormatting.AQUA), true);
                    }
                }
                // Keyed by UUID, so an entity is captured once per field and the scan above skips
                // it afterwards.
                frozen.put(e.getUUID(), fr);
            }

            // Hold the frozen.
            for (Iterator<Frozen> it = frozen.values().iterator(); it.hasNext(); ) {
                Frozen fr = it.next();
                Entity e = fr.entity;
                // Dead or moved to another level: the hold is dropped without restoring the saved
                // motion.
                if (!e.isAlive() || e.level() != level) {
                    if (!(e instanceof Player)) unsuspend(e);
                    else ForceUtil.pin((LivingEntity) e, "stasis", false);
                    it.remove();
                    continue;
                }
                Vec3 v = e.getDeltaMovement();
                if (!(e instanceof Player)) {
                    // Any external force (explosion, knockback) applied to the frozen body is
                    // added to the saved velocity so it resumes along the new path on release.
                    fr.velocity = fr.velocity.add(v.subtract(fr.lastSet));
                    e.setDeltaMovement(Vec3.ZERO);
                    fr.lastSet = Vec3.ZERO;
                    // Keeps fall distance from building up while hung in the air.
                    e.fallDistance = 0;
                    // A frozen TNT block must not detonate; hold its fuse so it never ticks off.
                    if (e instanceof PrimedTnt tnt) tnt.setFuse(tnt.getFuse() + 1);
                    // A frozen falling block must not land; keep it mid-fall.
                    else if (e instanceof FallingBlockEntity fb) fb.time = Math.max(1, fb.time - 1);
                } else if (v.lengthSqr() > 1.0E-4) {
                    // Players are pinned via ForceUtil.pin; just zero any incoming velocity.
                    ForceUtil.setMotion(e, Vec3.ZERO);
                }
                // Ice rime, periodically.
                if ((ticks + e.getId()) % 10 == 0) {
                    // Adding the entity id staggers the rime, so each entity emits once every 10
                    // ticks, offset from its neighbours.
                    Vec3 c = ForceUtil.center(e);
                    level.sendParticles(ParticleTypes.SNOWFLAKE, c.x, c.y, c.z, 1,
                            e.getBbWidth() * 0.4, e.getBbHeight() * 0.4, e.getBbWidth() * 0.4, 0);
                }
            }
            return true;
        }

        /**
         * Players are only unpinned and get no saved motion back. Non-players get their gravity
         * and AI back, and their motion only if still alive. Sound and effect play even when
         * nothing was frozen.
         */
        void releaseAll() {
            for (Frozen fr : frozen.values()) {
                Entity e = fr.entity;
                if (!(e instanceof Player)) {
                    unsuspend(e);
                    if (e.isAlive()) ForceUtil.setMotion(e, fr.velocity);
                } else {
                    ForceUtil.pin((LivingEntity) e, "stasis", false);
                }
            }
            frozen.clear();
            ForceUtil.sound(level, centre, ForceRegistry.STASIS_END.get(), 1.4f, 1.0f);
            ForceUtil.fxAt(level, centre, FxPayload.simple(FxPayload.RING, Power.STASIS.colour, -1, -1, centre, null,
                    (float) radius * 1.4f, 0f, 12));
        }
    }

    // ---------- mind trick ----------------------------------------------------------------------

    public enum TrickMode { TURN, FOLLOW }

    private static final class Tricked {
        final Mob mob;
        final UUID caster;
        int ticks;
        final TrickMode mode;

        Tricked(Mob mob, UUID caster, int ticks, TrickMode mode) {
            this.mob = mob;
            this.caster = caster;
            this.ticks = ticks;
            this.mode = mode;
        }

        /**
         * Called every 10 game ticks by the driver, not every tick.
         */
        void update(ServerLevel level) {
            if (mode == TrickMode.TURN) {
                // Retarget to the nearest hostile within 16 blocks.
                LivingEntity best = null;
                // Starting at 16² also excludes the corners of the 16-block box, which reach about
                // 27.7 blocks.
                double bestD = 16.0 * 16.0;
                for (LivingEntity o : level.getEntitiesOfClass(LivingEntity.class, mob.getBoundingBox().inflate(16),
                        x -> x != mob && x.isAlive() && x instanceof Enemy && !(x instanceof Player))) {
                    double dd = o.distanceToSqr(mob);
                    if (dd < bestD) { bestD = dd; best = o; }
                }
                if (best != null) {
                    mob.setTarget(best);
                    // The target is copied into the brain only for mobs whose brain registers this
                    // memory.
                    if (mob.getBrain().checkMemory(MemoryModuleType.ATTACK_TARGET, MemoryStatus.REGISTERED))
                        mob.getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, best);
                } else if (mob.getTarget() instanceof Player) {
                    // With no hostile nearby, only a player target is dropped; other targets stay.
                    mob.setTarget(null);
                }
            } else {
                // FOLLOW: tag along with the caster.
                ServerPlayer p = level.getServer().getPlayerList().getPlayer(caster);
                // Follows only on the same level and between 3 and 48 blocks; inside 3 blocks no
                // new path is requested.
                if (p != null && p.level() == level && p.distanceToSqr(mob) > 3 * 3 && p.distanceToSqr(mob) < 48 * 48) {
                    mob.getNavigation().moveTo(p, 1.1);
                }
            }
        }
    }

    // ---------- thrown ejecta -------------------------------------------------------------------

    private static final class Thrown {
        final Entity entity;
        final UUID caster;
        int ticks;
        final float power;
        final Set<Integer> hit = new HashSet<>();
        double lastSpeed;

        Thrown(Entity entity, UUID caster, int ticks, float power) {
            this.entity = entity;
            this.caster = caster;
            this.ticks = ticks;
            this.power = power;
        }

        /** @return false to retire this projectile. */
        boolean tick(ServerLevel level) {
            Entity e = entity;
            ServerPlayer owner = level.getServer().getPlayerList().getPlayer(caster);
            Vec3 v = e.getDeltaMovement();
            double speed = v.length();
            // An offline caster ends the throw at once, since all damage is credited to the owner.
            if (owner == null) return false;

            // Flying-body impact: damage anything it passes at speed, each entity at most once.
            if (lastSpeed > 0.45) {
                AABB box = e.getBoundingBox().inflate(0.25);
                for (Entity o : level.getEntities(e, box,
                        x -> x instanceof LivingEntity && x != owner && !hit.contains(x.getId()))) {
                    // The hit id is recorded only once the owner can affect the entity, so refused
                    // entities are checked again each tick.
                    if (!ForceUtil.canAffect(owner, o, true)) continue;
                    hit.add(o.getId());
                    // Example: a falling block at lastSpeed 1.0 with power 1.5 deals 6 × 1.0 × 1.5
                    // = 9, capped at 14.
                    float dmg = (float) Math.min(14.0, (e instanceof FallingBlockEntity ? 6.0 : 3.0) * lastSpeed * power);
                    ForceUtil.hurt(owner, o, ForceRegistry.DMG_IMPACT, dmg, false);
                    ForceUtil.addMotion(o, v.normalize().scale(Math.min(1.5, lastSpeed * 0.8)).add(0, 0.25, 0));
                    level.playSound(null, o.getX(), o.getY(), o.getZ(), SoundEvents.PLAYER_ATTACK_STRONG,
                            SoundSource.PLAYERS, 1f, 0.7f);
                }
            }

            // Slammed into a wall or ceiling fast enough: smash and retire.
            if (e instanceof LivingEntity le && lastSpeed > 0.7 && (e.horizontalCollision
                    || (e.verticalCollision && !e.onGround()))) {
                // Example: lastSpeed 1.2 with power 2 deals 9.6, capped at 12.
                float dmg = (float) Math.min(12.0, lastSpeed * 4.0 * power);
                ForceUtil.hurt(owner, le, ForceRegistry.DMG_IMPACT, dmg, false);
                level.playSound(null, e.getX(), e.getY(), e.getZ(), SoundEvents.GENERIC_BIG_FALL, SoundSource.PLAYERS, 1f, 0.8f);
                Vec3 c = ForceUtil.center(e);
                level.sendParticles(ParticleTypes.POOF, c.x, c.y, c.z, 8, 0.3, 0.3, 0.3, 0.05);
                return false;
            }

            // Updated only while the throw continues.
            lastSpeed = speed;
            // Retire once it has come to rest on the ground, after a short grace period from launch.
            return !e.onGround() || !(speed < 0.1) || ticks >= 55;
        }
    }

    // ---------- public registry -----------------------------------------------------------------

    private static final List<StasisField> FIELDS = new java.util.ArrayList<>();
    /**
     * Keyed by UUID: tricking a mob again replaces its entry and timer.
     */
    private static final Map<UUID, Tricked> TRICKED = new HashMap<>();
    /**
     * Throwing again restarts the 60-tick budget and clears the hit set.
     */
    private static final Map<UUID, Thrown> THROWN = new HashMap<>();

    public static void thrown(Entity e, ServerPlayer caster, float power) {
        THROWN.put(e.getUUID(), new Thrown(e, caster.getUUID(), 60, power));
    }

    /**
     * The previous target is dropped from both the Mob field and the brain memories, so no old
     * target carries over.
     */
    public static void trick(Mob m, ServerPlayer caster, int ticks, TrickMode mode) {
        TRICKED.put(m.getUUID(), new Tricked(m, caster.getUUID(), ticks, mode));
        // Drop the current brain target so the swap-over is clean.
        m.setTarget(null);
        if (m.getBrain().checkMemory(MemoryModuleType.ATTACK_TARGET, MemoryStatus.REGISTERED))
            m.getBrain().eraseMemory(MemoryModuleType.ATTACK_TARGET);
        if (m.getBrain().checkMemory(MemoryModuleType.ANGRY_AT, MemoryStatus.REGISTERED))
            m.getBrain().eraseMemory(MemoryModuleType.ANGRY_AT);
        m.getNavigation().stop();
    }

    public static boolean isTricked(Entity e) {
        return TRICKED.containsKey(e.getUUID());
    }

    /**
     * Nothing is frozen until the field's first tick; the caster is never frozen.
     */
    public static StasisField addStasis(ServerLevel level, Vec3 centre, double radius, int ticks, ServerPlayer caster) {
        StasisField f = new StasisField(level, centre, radius, ticks, caster.getUUID());
        FIELDS.add(f);
        return f;
    }

    public static boolean isFrozen(Entity e) {
        for (StasisField f : FIELDS) if (f.frozen.containsKey(e.getUUID())) return true;
        return false;
    }

    public static int activeFields() {
        return FIELDS.size();
    }

    // ---------- the per-tick driver -------------------------------------------------------------

    /** Advances the stasis fields, mind tricks and thrown bodies that belong to {@code level}. */
    public static void tick(ServerLevel level) {
        // Game time sets a shared cadence: tricks update on multiples of 10 and show particles on
        // multiples of 15.
        long now = level.getGameTime();

        // Stasis fields.
        for (Iterator<StasisField> it = FIELDS.iterator(); it.hasNext(); ) {
            StasisField f = it.next();
            // The collections are shared by all levels; this runs once per level and handles only
            // its own entries.
            if (f.level != level) continue;
            // Released before removal so frozen entities get their gravity, AI and motion back.
            if (!f.tick()) { f.releaseAll(); it.remove(); }
        }

        // Mind tricks.
        for (Iterator<Tricked> it = TRICKED.values().iterator(); it.hasNext(); ) {
            Tricked t = it.next();
            // A mob in another level is skipped, not removed; its timer pauses until that level
            // ticks.
            if (t.mob.level() != level) continue;
            if (!t.mob.isAlive() || --t.ticks <= 0) {
                // Trick over: drop the forced target.
                if (t.mode == TrickMode.TURN && t.mob.isAlive()) t.mob.setTarget(null);
                it.remove();
                continue;
            }
            if (now % 10 == 0) t.update(level);
            if (now % 15 == 0) {
                Vec3 h = t.mob.getEyePosition().add(0, 0.45, 0);
                level.sendParticles(ParticleTypes.WITCH, h.x, h.y, h.z, 2, 0.25, 0.1, 0.25, 0);
            }
        }

        // Thrown ejecta.
        for (Iterator<Thrown> it = THROWN.values().iterator(); it.hasNext(); ) {
            Thrown t = it.next();
            if (t.entity.level() != level) continue;
            // Dead or out-of-budget throws are dropped before their tick() runs.
            if (!t.entity.isAlive() || --t.ticks <= 0 || !t.tick(level)) it.remove();
        }
    }

    /** Release every stasis field and drop all tricks and throws. */
    public static void releaseEverything() {
        // Releases fields in every level, whatever level is ticking.
        for (StasisField f : FIELDS) f.releaseAll();
        FIELDS.clear();
        TRICKED.clear();
        THROWN.clear();
    }
}
