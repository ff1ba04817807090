package com.obtetec.pgweed.force.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.obtetec.pgweed.force.Power;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.neoforged.neoforge.client.event.RenderHandEvent;

/**
 * Replaces the first-person arms with a hand-built Force-hand pose while a power is cast:
 * an open hand reaching out to push, both hands thrust forward for lightning, palms drawn
 * in, spread or open, or a tense fist during fast Force Flight — all eased in/out with the cast.
 */
public final class ForceFirstPerson {

    private ForceFirstPerson() {
    }

    /** Render styles of the first-person Force hands. */
    enum Style {
        /** Main hand only, reaching forward. */
        REACH,
        /** Both hands reaching forward. */
        BOTH_REACH,
        /** Repulse charge: both hands open and spread sideways, about to thrust. */
        SPREAD,
        /** Open, palms out — sense, barrier, heal, speed, repulse's release. */
        OPEN,
        /** Main hand curled toward the body — push while charging. */
        DRAW,
        /** Clenched fist — fast Force Flight. */
        FIST
    }

    static Style style(ForceFx.Cast c) {
        return switch (c.power()) {
            // null leaves the vanilla arms: onRenderHand returns without cancelling.
            case LEAP -> null;
            case PUSH -> c.release() ? Style.REACH : Style.DRAW;
            case SENSE, BARRIER, HEAL, SPEED -> Style.OPEN;
            case REPULSE -> c.release() ? Style.OPEN : Style.SPREAD;
            case LIGHTNING -> Style.BOTH_REACH;
            // Any power not listed above, such as choke, drain or grip, uses the one-handed reach.
            default -> Style.REACH;
        };
    }

    public static void onRenderHand(RenderHandEvent e) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer p = mc.player;
        if (p == null || mc.level == null) return;

        ForceFx.Cast cast = ForceFx.cast(p);
        if (cast == null) {
            renderFlightHand(p, mc, e);
            return;
        }
        Style style = style(cast);
        if (style == null) return; // leap: vanilla first-person arms
        // Two-handed styles take over both arm events; one-handed ones only the main hand.
        boolean both = style == Style.BOTH_REACH || style == Style.SPREAD || style == Style.OPEN || style == Style.FIST;
        boolean main = e.getHand() == InteractionHand.MAIN_HAND;
        if (!main && !both) return;
        // Cancelled before the invisibility check, so an invisible caster shows no arms at all
        // rather than the vanilla ones.
        e.setCanceled(true);
        if (p.isInvisible()) return;

        float time = mc.level.getGameTime() + e.getPartialTick();
        float k; // 0->1 during wind-up, 1->0 after release
        if (cast.release()) {
            // Release fades out over 7 ticks and wind-up fades in over 3. E.g. 3.5 ticks after
            // release gives k = 0.5, which the smoothstep leaves at 0.5.
            k = 1f - Mth.clamp((time - cast.since()) / 7f, 0f, 1f);
        } else {
            k = Mth.clamp((time - cast.since()) / 3f, 0f, 1f);
        }
        k = k * k * (3f - 2f * k); // smoothstep

        // For two-handed styles the off-hand event draws the opposite arm, so each event renders
        // one arm.
        HumanoidArm arm = main ? p.getMainArm() : p.getMainArm().getOpposite();
        PoseStack ps = e.getPoseStack();
        // Push/pop keeps this arm's transforms from leaking into the rest of the hand render.
        ps.pushPose();
        renderArm(ps, e.getMultiBufferSource(), e.getPackedLight(), p, arm, style, k, time, cast.power());
        ps.popPose();
    }

    /** Force Flight hand: an empty main hand eases into a fist once flight speed passes 0.45
     *  of the maximum. The off-hand keeps its vanilla look. */
    private static void renderFlightHand(LocalPlayer p, Minecraft mc, RenderHandEvent e) {
        if (!ClientForce.flying || ForceFlight.speedFrac <= 0.45f) return; // cruise: nothing to show
        // Held items keep their vanilla rendering; only an empty main hand becomes a fist.
        if (e.getHand() != InteractionHand.MAIN_HAND || !e.getItemStack().isEmpty()) return;
        e.setCanceled(true);
        // The fist eases in between 0.45 and 0.75 speedFrac. E.g. 0.6 gives 0.5.
        float k = Mth.clamp((ForceFlight.speedFrac - 0.45f) / 0.3f, 0f, 1f);
        k = k * k * (3f - 2f * k);
        PoseStack ps = e.getPoseStack();
        ps.pushPose();
        renderArm(ps, e.getMultiBufferSource(), e.getPackedLight(), p, p.getMainArm(),
                Style.FIST, k, mc.level.getGameTime() + e.getPartialTick(), Power.FLIGHT);
        ps.popPose();
    }

    private static void renderArm(PoseStack ps, MultiBufferSource buffer, int light, AbstractClientPlayer player,
                                    HumanoidArm side, Style style, float k, float time, Power power) {
        boolean right = side != HumanoidArm.LEFT;
        // mirror flips the x offsets, yaw and roll, so one set of numbers serves both arms.
        float mirror = right ? 1f : -1f;
        // Volatile powers (and repulse's charge) add a light tremor instead of holding a rigid pose.
        boolean tremble = power == Power.LIGHTNING || power == Power.CHOKE
                || power == Power.DRAIN || power == Power.GRIP
                || power == Power.REPULSE && style == Style.SPREAD;
        // The tremor stays within ±0.013 on x and ±0.008 on y, and the phase differs per arm
        // through mirror.
        float jx = tremble ? (Mth.sin(time * 2.9f + mirror) * 0.008f + Mth.sin(time * 7.3f) * 0.005f) : 0f;
        float jy = tremble ? Mth.cos(time * 3.7f - mirror) * 0.008f : 0f;

        // Base arm pose, moved toward each style's shape by k.
        float tx = 0.64f, ty = -0.6f, tz = -0.72f, yaw = 45f, pitch = 0f, roll = 0f;
        switch (style) {
            case REACH, BOTH_REACH -> {
                float t = style == Style.BOTH_REACH ? 0.2f : 0.3f;
                tx -= t * k; ty += 0.2f * k; tz -= 0.18f * k;
                yaw -= 28f * k; pitch -= 14f * k;
                // Choke hands: raised a little and rolled — strangling the air.
                if (power == Power.CHOKE) { ty += 0.07f * k; roll = -12f * k; }
            }
            case SPREAD -> {
                tx += 0.18f * k; ty -= 0.12f * k; tz += 0.05f * k;
                yaw += 22f * k; roll = 18f * k;
            }
            case OPEN -> {
                tx += 0.08f * k; ty += 0.12f * k;
                yaw += 12f * k; pitch -= 10f * k; roll = 8f * k;
            }
            case DRAW -> {
                tx -= 0.12f * k; ty += 0.06f * k; tz += 0.16f * k;
                yaw -= 10f * k; pitch += 12f * k;
            }
            case FIST -> {
                tx -= 0.5f * k; ty += 0.12f * k; tz -= 0.3f * k;
                yaw -= 42f * k; pitch -= 8f * k;
            }
            default -> {
            }
        }
        // Style offsets and rotations are applied first, so they act in view space before the
        // fixed model transform below.
        ps.translate(mirror * (tx + jx), ty + jy, tz);
        ps.mulPose(Axis.YP.rotationDegrees(mirror * yaw)); // across the body
        ps.mulPose(Axis.XP.rotationDegrees(pitch));   // fingers down/up
        ps.mulPose(Axis.ZP.rotationDegrees(mirror * roll));

        // Fixed transform that brings the player's arm model into view.
        ps.translate(mirror * -1f, 3.6f, 3.5f);
        ps.mulPose(Axis.ZP.rotationDegrees(mirror * 120f));
        ps.mulPose(Axis.XP.rotationDegrees(200f));
        ps.mulPose(Axis.YP.rotationDegrees(mirror * -135f));
        ps.translate(mirror * 5.6f, 0f, 0f);

        Minecraft mc = Minecraft.getInstance();
        // Assumes the dispatcher returns a PlayerRenderer for the player.
        PlayerRenderer renderer = (PlayerRenderer) mc.getEntityRenderDispatcher().getRenderer(player);
        if (right) {
            renderer.renderRightHand(ps, buffer, light, player);
        } else {
            renderer.renderLeftHand(ps, buffer, light, player);
        }
    }
}
