package com.obtetec.pgweed.force.client;

import com.obtetec.pgweed.force.ForceConfig;
import com.obtetec.pgweed.force.ForceRegistry;
import com.obtetec.pgweed.force.Power;
import com.obtetec.pgweed.force.network.CastPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ComputeFovModifierEvent;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;

/**
 * Client-side controls for Force Flight: look-based steering with a custom accel/decel curve,
 * double-tap-jump toggling, a wind sound and a speed-based FOV boost.
 *
 * <p>While flying, {@link MovementInputUpdateEvent} steers like creative flight: WASD moves
 * along your look direction (full pitch + yaw), jump and sneak climb and descend, and holding
 * sprint while moving forward engages boost.
 */
public final class ForceFlight {

    private static Vec3 velocity = Vec3.ZERO;
    /** Last velocity WE set — a delta-movement mismatch means someone else moved us (knockback,
     *  bounce): that velocity is adopted instead of being overwritten by our cruise. */
    private static Vec3 lastSet;
    private static int ticks;
    /**
     * Starts at -100 so the first press can never count as a double tap (0 - -100 = 100 > 7).
     */
    private static int lastJumpPress = -100;
    private static boolean jumpWasDown;
    /** Consecutive ticks sneaking on the ground — six in a row sends the flight toggle. */
    private static int groundSneak;

    private ForceFlight() {
    }

    /** Whether sprint boost is engaged. */
    public static boolean boosting;
    public static float speedFrac;
    private static WindSound wind;

    /** Wind loop: quiet while hovering, swelling and rising with speed. */
    static final class WindSound extends AbstractTickableSoundInstance {
        WindSound() {
            super(ForceRegistry.WIND.get(), SoundSource.PLAYERS, SoundInstance.createUnseededRandom());
            this.looping = true;
            this.delay = 0;
            this.volume = 0.05f;
            this.relative = true; // it's YOUR wind — always in your ears
            this.attenuation = Attenuation.NONE;
        }

        @Override
        public void tick() {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null || !ClientForce.flying) {
                // Once flight ends the volume decays 30% per tick and stops below 0.02. From 0.96
                // that takes 11 ticks.
                volume *= 0.7f;
                if (volume < 0.02f) stop();
                return;
            }
            // Volume targets 0.06 at a hover and 0.96 at full speed. Pitch runs from 0.75 to 1.3.
            float target = 0.06f + 0.9f * speedFrac;
            volume += (target - volume) * 0.2f;
            pitch = 0.75f + 0.55f * speedFrac;
        }
    }

    public static void tick() {
        ticks++;
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer p = mc.player;
        if (p == null) {
            reset();
            return;
        }
        if (!ClientForce.flying) {
            // Eases down 20% per tick after flight ends, so the hand pose and FOV settle instead
            // of snapping.
            speedFrac *= 0.8f;
            boosting = false;
        } else if (wind == null || wind.isStopped()) {
            wind = new WindSound();
            mc.getSoundManager().play(wind);
        }
    }

    public static void reset() {
        velocity = Vec3.ZERO;
        lastSet = null;
        speedFrac = 0f;
        boosting = false;
        groundSneak = 0;
    }

    /** Steers the player while Force-flying, taking over the movement input. */
    public static void onMovementInput(MovementInputUpdateEvent e) {
        Minecraft mc = Minecraft.getInstance();
        if (!(e.getEntity() instanceof LocalPlayer p) || p != mc.player) return;
        Input in = e.getInput();

        // Runs before the flying check so the double-tap also works for takeoff.
        doubleJump(p, in.jumping);
        if (!ClientForce.flying || p.isPassenger() || p.isSpectator() || p.getAbilities().flying) {
            lastSet = null;
            velocity = p.getDeltaMovement(); // keep our state in step so takeoff adopts the arc
            return;
        }

        // Steering happens here — consume the whole input so vanilla stays out of the way.
        float forward = in.forwardImpulse;
        float strafe = in.leftImpulse;
        boolean up = in.jumping;
        boolean down = in.shiftKeyDown;
        in.forwardImpulse = 0f;
        in.leftImpulse = 0f;
        in.jumping = false;
        in.shiftKeyDown = false;
        in.right = in.left = in.down = in.up = false;

        // Six ticks of sneaking on the ground send the flight toggle.
        if (p.onGround() && down) {
            // ==, not >=, so one long sneak sends the toggle once.
            if (++groundSneak == 6) ForceInput.send(Power.FLIGHT, CastPayload.START);
        } else {
            groundSneak = 0;
        }

        // Movement speed relative to base walking speed, with the sprint bonus divided out,
        // so speed effects scale the flight speed.
        double attr = p.getAttributeValue(Attributes.MOVEMENT_SPEED) / (p.isSprinting() ? 1.3 : 1.0);
        double factor = attr / 0.1;
        if (factor < 0.05) {
            velocity = p.getDeltaMovement();
            lastSet = null;
            return; // too slowed to steer — leave vanilla motion alone
        }

        Vec3 cur = p.getDeltaMovement();
        // Took a bounce or got knocked — keep that velocity instead of snapping back to our cruise.
        if (lastSet != null && cur.subtract(lastSet).length() > 0.6) velocity = cur;

        // Cruise scales with factor up to 2×. Max scales up to 1.25× and is also hard-capped at
        // 3.5.
        factor = Math.min(factor, 2.0);
        Vec3 look = p.getLookAngle();
        Vec3 right = look.cross(new Vec3(0, 1, 0));
        // Looking straight up or down makes the cross product vanish; fall back to the horizontal
        // direction 90° right of the yaw.
        right = right.lengthSqr() < 1.0E-4 ? Vec3.directionFromRotation(0, p.getYRot() + 90f) : right.normalize();
        // Negated because leftImpulse is positive to the left while right points right.
        Vec3 wish = look.scale(forward).add(right.scale(-strafe));

        boosting = mc.options.keySprint.isDown() && forward > 0;
        double cruise = ForceConfig.flightCruiseSpeed() * factor;
        double max = Math.min(3.5, ForceConfig.flightMaxSpeed() * Math.min(factor, 1.25));
        Vec3 target = Vec3.ZERO;
        if (wish.lengthSqr() > 1.0E-4) {
            // Reversing flies at half cruise. Boost requires forward > 0, so it always heads along
            // the look.
            target = wish.normalize().scale(boosting ? max : cruise * (forward < 0 ? 0.5 : 1.0));
        }
        double vertical = (up ? 1 : 0) - (down ? 1 : 0);
        target = target.add(0, vertical * cruise * 0.7, 0);

        // Snappy engagement/cut, a flatter glide toward boost.
        double accel = target.lengthSqr() < 1.0E-4 ? 0.16 : (boosting ? 0.07 : 0.14);
        velocity = velocity.add(target.subtract(velocity).scale(accel));

        // Idle bob: a small sine drift while hovering.
        if (target.lengthSqr() < 1.0E-4 && velocity.lengthSqr() < 0.02) {
            // A drift of ±0.0035 per tick, with a period of about 52 ticks (2π/0.12).
            velocity = velocity.add(0, Mth.sin(ticks * 0.12f) * 0.0035, 0);
        }
        // Brake against walls; don't push down into the ground.
        if (p.horizontalCollision && velocity.horizontalDistanceSqr() > 0.09) {
            // Only above 0.3 horizontal speed; slow motion along a wall is kept.
            velocity = velocity.multiply(0.3, 1.0, 0.3);
        }
        if (p.onGround() && velocity.y < 0) {
            velocity = velocity.multiply(1.0, 0.0, 1.0);
        }

        p.setDeltaMovement(velocity);
        lastSet = velocity;
        p.fallDistance = 0f;

        // Eased speed fraction (0..1) for the hand pose, wind sound and FOV.
        float frac = (float) Math.min(1.0, velocity.length() / ForceConfig.flightMaxSpeed());
        speedFrac += (frac - speedFrac) * 0.25f;
    }

    private static void doubleJump(LocalPlayer p, boolean jumping) {
        if (jumping && !jumpWasDown) {
            // Not offered to players who already have mayfly, so creative's own double-tap flight
            // stays in charge.
            boolean canFly = ClientForce.has()
                    && ClientForce.usable(Power.FLIGHT)
                    && !p.getAbilities().mayfly
                    && !p.isPassenger()
                    && ForceClientConfig.get(ForceClientConfig.DOUBLE_JUMP_FLIGHT, true);
            if (canFly && ticks - lastJumpPress <= 7) {
                // Double-tap: toggle flight.
                ForceInput.send(Power.FLIGHT, CastPayload.START);
                // Reset so a third quick tap starts a new pair instead of toggling again.
                lastJumpPress = -100;
            } else {
                lastJumpPress = ticks;
            }
        }
        jumpWasDown = jumping;
    }

    /** Widens the FOV with flight speed, up to +28%, scaled by the FOV-effects setting. */
    public static void onFov(ComputeFovModifierEvent e) {
        if (!ClientForce.flying || e.getPlayer() != Minecraft.getInstance().player) return;
        // Squared, so the FOV grows slowly at low speed: half speed adds 7%. A zero FOV-effects
        // scale leaves it unchanged.
        float k = speedFrac * speedFrac;
        float scale = (float) Minecraft.getInstance().options.fovEffectScale().get().doubleValue();
        e.setNewFovModifier(e.getNewFovModifier() * Mth.lerp(scale, 1.0f, 1.0f + 0.28f * k));
    }
}
