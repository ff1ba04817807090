package com.obtetec.pgweed.force.client;

import com.obtetec.pgweed.force.Power;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

/** Arm poses for Force casts and the flight pose, written onto the model
 *  parts. */
public final class ForcePose {

    private ForcePose() {}
    private static final float DEG_TO_RAD = Mth.DEG_TO_RAD;

    public static void apply(ForceFx.Cast cast, ModelPart right, ModelPart left,
                             float headYaw, float headPitch, float age) {
        // Age zero leaves the vanilla pose in place.
        if (age == 0) return; // leave the parts untouched at age zero
        // Head angles arrive in degrees; model rotations are in radians.
        float pitch = headPitch * DEG_TO_RAD, yaw = headYaw * DEG_TO_RAD;
        // A small tremor of ±0.04 rad.
        float jitter = Mth.sin(age * 2.7f) * 0.04f;

        // Release poses replace the per-power hold poses.
        if (cast.release()) {
            if (cast.power() == Power.PUSH) {
                aim(right, pitch, yaw, 0); // keep aiming along the view
            } else {
                // Other releases: both arms raised and spread.
                right.xRot = -0.6f; right.zRot = 0.90f;
                // Only xRot and zRot are set; yRot keeps its current value.
                left.xRot = -0.6f;  left.zRot = -0.90f;
            }
            return;
        }
        switch (cast.power()) {
            case PUSH -> { // right arm raised, turned off the view direction
                right.xRot = -0.9f + pitch * 0.5f + jitter * 0.5f;
                // The arm follows half the head pitch and sits 0.5 rad off the view yaw.
                right.yRot = yaw - 0.5f;
                right.zRot = 0;
            }
            case LIGHTNING -> { // both hands aim, slightly spread
                aim(right, pitch, yaw - 0.18f, jitter);
                aim(left, pitch, yaw + 0.18f, -jitter);
            }
            // Targeted powers aim the right arm along the view; CHOKE holds
            // it a little higher.
            case CHOKE -> aim(right, pitch - 0.25f, yaw, jitter * 0.5f);
            case GRIP, DRAIN, PULL, MIND_TRICK ->
                    aim(right, pitch, yaw, jitter * 0.5f);
            case STASIS ->
                    aim(right, pitch, yaw, jitter * 0.5f);
            case REPULSE -> { // arms spread wide
                right.xRot = -0.25f + jitter; right.yRot = 0; right.zRot = 1.05f;
                left.xRot = -0.25f - jitter;  left.yRot = 0; left.zRot = -1.05f;
            }
            case HEAL, BARRIER, SENSE, SPEED -> { // arms low and wide
                right.xRot = -0.5f; right.zRot = 0.55f;
                left.xRot = -0.5f;  left.zRot = -0.55f;
            }
            // Powers not listed leave the arms as they are.
            default -> {}
        }
    }

    /** Flight pose: blends from a swaying hover to the right arm reaching
     *  overhead as speed rises; at super speed the left arm goes up too,
     *  otherwise it stays low. */
    public static void flight(Entity e, ModelPart right, ModelPart left,
                              ModelPart rightLeg, ModelPart leftLeg, float age) {
        Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(false);
        float speed = ForceFx.flightSpeed(e);
        // k is 0 at speed 0.12 or below and 1 at 0.62 and above, e.g. speed 0.37 gives 0.5.
        float k = Mth.clamp((speed - 0.12f) / 0.5f, 0f, 1f);
        // Boost starts at speed 1.7, well past k = 1, so a boosting left arm is always fully
        // raised.
        boolean boost = speed > 1.7f;
        float sway = Mth.sin(age * 0.09f);

        // Hover pose sways slightly with age.
        float hoverRx = -0.15f + sway * 0.05f;
        // At speed the right arm reaches overhead.
        right.xRot = Mth.lerp(k, hoverRx, -3.0215929F);
        right.yRot = Mth.lerp(k, 0f, -0.05F);
        right.zRot  = Mth.lerp(k, 0.25f, 0f);
        // The hover sway is mirrored on the left arm.
        left.xRot  = Mth.lerp(k, hoverRx * -1, boost ? -3.0215929F : 0.25f);
        left.yRot  = Mth.lerp(k, 0f, boost ? 0.05f : 0f);
        left.zRot   = Mth.lerp(k, -0.25f, boost ? 0f : -0.12f);

        rightLeg.xRot = Mth.lerp(k, 0.12f + sway * 0.12f, 0.06f + sway * 0.03f);
        leftLeg.xRot = Mth.lerp(k, -0.08f - sway * 0.12f, -0.02f - sway * 0.03f);
        rightLeg.yRot = 0f; leftLeg.yRot  = 0f;
        // Legs straighten as speed rises.
        rightLeg.zRot = Mth.lerp(k, 0.05f, 0f);
        leftLeg.zRot  = Mth.lerp(k, -0.05f, 0f);
    }

    /** Points an arm straight along the view direction. */
    private static void aim(ModelPart arm, float pitch, float yaw, float jitter) {
        // -π/2 holds the arm level forward; pitch and jitter tilt it from there.
        arm.xRot = -1.5707964f + pitch + jitter;
        arm.yRot = yaw;
        arm.zRot = 0;
    }
}
