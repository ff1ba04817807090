/*
 * Toggles force flight on and off and runs it each server tick, keeping its state in ForceData.
 * takeOff sets the flight flags, removes gravity with an attribute modifier and plays launch
 * effects. land removes the modifier and starts a flightGrace countdown. tick counts that grace
 * down while grounded; while flying it lands the player when flight is no longer allowed, drains
 * energy scaled by speed, and emits a wake trail, a one-shot sonic boom and periodic aura
 * refreshes.
 */
package com.obtetec.pgweed.force.power;

import com.obtetec.pgweed.force.ForceConfig;
import com.obtetec.pgweed.force.ForceData;
import com.obtetec.pgweed.force.ForceManager;
import com.obtetec.pgweed.force.ForceRegistry;
import com.obtetec.pgweed.force.ForceUtil;
import com.obtetec.pgweed.force.Power;
import com.obtetec.pgweed.force.network.FxPayload;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/** Force flight — a sustained toggle with energy drain, a wake trail and sonic-boom fx. */
public final class FlightPower {
    private FlightPower() {}

    public static boolean takeOff(ServerPlayer sp, ForceData d) {
        // Riding players are refused.
        if (sp.isPassenger()) { ForceManager.deny(sp, d, "force.pgweed.msg.mounted"); return false; }
        d.flying = true;
        d.flightTicks = 0;
        d.boomed = false;
        d.lowEnergyWarned = false;
        d.leaping = false;
        // A multiplier of -1.0 with ADD_MULTIPLIED_TOTAL scales gravity by 1 − 1 = 0; land removes
        // the same named modifier.
        ForceUtil.modifier(sp, Attributes.GRAVITY, "flight_gravity", -1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        sp.fallDistance = 0;
        // Only a grounded player gets the 0.85 upward kick.
        if (sp.onGround()) ForceUtil.setMotion(sp, sp.getDeltaMovement().add(0, 0.85, 0));
        ServerLevel level = sp.serverLevel();
        ForceUtil.sound(sp, ForceRegistry.TAKEOFF.get(), 1f, 1f);
        ForceUtil.fx(sp, FxPayload.simple(FxPayload.RING, d.side.colour, -1, -1, sp.position().add(0, 0.1, 0), null, 3.5f, 0, 14));
        level.sendParticles(ParticleTypes.CLOUD, sp.getX(), sp.getY() + 0.1, sp.getZ(), 24, 0.6, 0.05, 0.6, 0.12);
        BodyPowers.groundBurst(level, sp, 20, 0.8);
        state(sp, d, true);
        sp.displayClientMessage(Component.translatable("force.pgweed.msg.flight_on")
                .withStyle(s -> s.withColor(d.side.colour)), true);
        d.needsSync = true;
        return true;
    }

    public static void land(ServerPlayer sp, ForceData d, boolean exhausted) {
        // Returns early when not flying, so repeated calls don't replay the landing.
        if (!d.flying) return;
        d.flying = false;
        d.flightTicks = 0;
        ForceUtil.removeModifier(sp, Attributes.GRAVITY, "flight_gravity");
        sp.fallDistance = 0;
        // Grace is 60 ticks after a normal landing and 400 after running out of energy, together
        // with 240 ticks of slow falling.
        d.flightGrace = 60;
        if (exhausted) {
            d.flightGrace = 400;
            sp.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 240, 0, false, true, true));
            sp.displayClientMessage(Component.translatable("force.pgweed.msg.flight_exhausted")
                    .withStyle(ChatFormatting.RED), true);
        }
        ForceUtil.sound(sp, ForceRegistry.LAND.get(), 0.8f, 1f);
        if (sp.onGround() && sp.level() instanceof ServerLevel level)
            level.sendParticles(ParticleTypes.CLOUD, sp.getX(), sp.getY() + 0.1, sp.getZ(), 10, 0.4, 0.05, 0.4, 0.05);
        state(sp, d, false);
        d.needsSync = true;
    }

    /** Sends the flight aura state; a duration of 0 turns it off. */
    private static void state(ServerPlayer sp, ForceData d, boolean on) {
        // The aura is sent with a duration of 40 when on and 0 when off; tick resends it every 15
        // flight ticks.
        ForceUtil.fx(sp, FxPayload.simple(FxPayload.FLIGHT, d.side.colour, sp.getId(), -1, null, null,
                on ? 1f : 0f, 0, on ? 40 : 0));
    }

    public static void tick(ServerPlayer sp, ForceData d) {
        if (!d.flying) {
            if (d.flightGrace > 0) {
                d.flightGrace--;
                // Once grounded, cut the remaining grace to 10 ticks unless slow falling.
                if (sp.onGround() && d.flightGrace > 10 && !sp.hasEffect(MobEffects.SLOW_FALLING))
                    d.flightGrace = 10;
            }
            return;
        }
        // Flight ends without exhaustion when riding, spectating, gliding, when flight is disabled
        // in config or when the power is sealed.
        if (sp.isPassenger() || sp.isSpectator() || sp.isFallFlying()
                || !ForceConfig.enabled(Power.FLIGHT) || d.sealed.contains(Power.FLIGHT)) {
            land(sp, d, false);
            return;
        }
        d.flightTicks++;
        sp.fallDistance = 0;
        // Boost scales with actual speed, so holding still costs the base rate only.
        Vec3 moved = d.lastPos == null ? Vec3.ZERO : sp.position().subtract(d.lastPos);
        double speed = moved.length();
        double max = ForceConfig.flightMaxSpeed();
        double frac = Math.min(1.0, speed / max);
        float drain = ForceConfig.drainPerTick(Power.FLIGHT)
                * (float) (1.0 + (ForceConfig.flightBoostDrain() - 1.0) * frac);
        // A failed drain lands the player as exhausted.
        if (!ForceManager.drain(sp, d, drain)) { land(sp, d, true); return; }
        // Warns once per flight below 15% energy; takeOff resets the flag.
        if (!d.unlimited() && !d.lowEnergyWarned && d.energy < d.maxEnergy() * 0.15f) {
            d.lowEnergyWarned = true;
            sp.displayClientMessage(Component.translatable("force.pgweed.msg.flight_low")
                    .withStyle(ChatFormatting.GOLD), true);
        }
        ServerLevel level = sp.serverLevel();
        // Wake trail: cloud + dust puffs behind the player, sent to other players within 160 blocks.
        if (speed > 0.6 && d.flightTicks % 2 == 0) {
            // The puff sits 0.9 up and 1.6 blocks behind the direction of travel; the 0.6 speed
            // gate keeps moved from being zero before it is normalised.
            Vec3 at = sp.position().add(0, 0.9, 0).subtract(moved.normalize().scale(1.6));
            for (ServerPlayer viewer : level.players()) {
                // Skips the flyer and any player 160 blocks or more away.
                if (viewer == sp || viewer.distanceToSqr(sp) >= 160 * 160.0) continue;
                level.sendParticles(viewer, ParticleTypes.CLOUD, true, at.x, at.y, at.z, 2, 0.15, 0.15, 0.15, 0.01);
                level.sendParticles(viewer, ForceUtil.dust(d.side.colour, 1.4f), true, at.x, at.y, at.z,
                        3, 0.25, 0.35, 0.25, 0.0);
            }
        }
        // Sonic boom on breaking 82% of the speed cap; one-shot until speed drops back under half.
        if (!d.boomed && d.flightTicks > 10 && speed > max * 0.82) {
            // With a max of 2.0, the boom fires above 1.64 and rearms only below 1.0; the first 10
            // flight ticks never boom.
            d.boomed = true;
            Vec3 c = sp.position().add(0, 0.9, 0);
            Vec3 dir = moved.normalize();
            ForceUtil.sound(sp, ForceRegistry.SONIC_BOOM.get(), 2.5f, 1f);
            ForceUtil.fxAt(level, c, FxPayload.simple(FxPayload.RING, 0xFFFFFF, -1, -1, c.add(dir.scale(1.5)), dir, 4f, 0, 12));
            ForceUtil.fxAt(level, c, FxPayload.simple(FxPayload.RING, d.side.colour, -1, -1, c.add(dir.scale(0.5)), dir, 2.5f, 0, 16));
            ForceUtil.fxAt(level, c, FxPayload.simple(FxPayload.SHAKE, d.side.colour, -1, -1, c, null, 0.6f, 32, 12));
            level.sendParticles(ParticleTypes.EXPLOSION, c.x, c.y, c.z, 2, 0.5, 0.5, 0.5, 0.0);
        } else if (speed < max * 0.5) {
            d.boomed = false;
        }
        // Periodic aura refresh.
        if (d.flightTicks % 15 == 0) state(sp, d, true);
    }

}
