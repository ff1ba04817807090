/*
 * Sends FxPayload packets straight to the client and checks what rendering does with them. Kinds 0
 * to 8, other than 5 and 7, share one mesh per frame. Kind 5 shakes the camera, and kind 7 with
 * the LIGHTNING ordinal poses both first-person hands. A held key brings the server's cast pose
 * back to the local player.
 */
package com.obtetec.pgweed.force.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.BufferUploader;
import com.obtetec.pgweed.HostTest;
import com.obtetec.pgweed.force.Power;
import com.obtetec.pgweed.force.network.FxPayload;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class ForceFxTest extends HostTest {
	static final Minecraft mc = Minecraft.getInstance();

	/**
	 * Every effect here uses colour 0xFF8000, a +z vector and 30 for the value after f1. Only the
	 * kind, the two ids, the position, f1, the duration and the points vary.
	 */
	static void fx(int kind, int a, int b, Vec3 v, float f1, int dur, Vec3... pts) {
		PacketDistributor.sendToPlayer(GAME.player, new FxPayload((byte) kind, 0xFF8000, a, b, v, new Vec3(0, 0, 1), f1, 30, dur, List.of(pts)));
	}

	static List<Float> angles() {
		var c = mc.gameRenderer.getMainCamera();
		return List.of(c.getYRot(), c.getXRot(), c.getRoll());
	}

	// C4: kinds 0-8 drawn at AFTER_PARTICLES; SHAKE turns the camera; a cast draws both first-person hands
	@Test void everyKindDraws() {
		int me = GAME.player.getId(), other = player("Other", spot()).getId();
		Vec3 eye = mc.player.getEyePosition(), far = eye.add(0, 0, 6);
		// Kinds 5 and 7 are sent on their own further down. Kind 4 gets the local player's id and
		// the rest get the other player's, each with points from the eye to 6 blocks ahead.
		for (int k = 0; k < 9; k++) if (k != 5 && k != 7) fx(k, k == 4 ? me : other, other, far, 4, 20, eye, far);
		int draws = BufferUploader.draws;
		mc.gameRenderer.renderLevel(mc.getTimer());
		// All of these effects must batch into a single BufferUploader draw within one
		// renderLevel.
		assertEquals(draws + 1, BufferUploader.draws, "one mesh per frame");
		var angles = angles();
		fx(5, -1, -1, eye, 2, 10);
		// One tick lets the shake begin before the frame that must change yaw, pitch or roll.
		GAME.tick(1);
		mc.gameRenderer.renderLevel(mc.getTimer());
		assertNotEquals(angles, angles(), "shake");
		PlayerRenderer r = (PlayerRenderer) mc.getEntityRenderDispatcher().getRenderer(mc.player);
		// Hand renders are counted before and after, so the check holds however many hands earlier
		// frames drew.
		int hands = r.rightHands + r.leftHands;
		fx(7, me, -1, null, Power.LIGHTNING.ordinal(), 20);
		mc.gameRenderer.renderLevel(mc.getTimer());
		assertEquals(hands + 2, r.rightHands + r.leftHands, "both hands");
	}

	// C4: the server's cast pose for a held R reaches the local player; a released charge lingers
	@Test void realCast() {
		GAME.command(GAME.player, "/force grant Dev unlimited");
		// The key is pressed and given two ticks for the server's cast pose to come back, then
		// released with one tick for the release flag.
		mc.keyboardHandler.keyPress(0, 82, 0, 1, 0);
		GAME.tick(2);
		assertEquals(Power.PUSH, ForceFx.cast(mc.player).power());
		mc.keyboardHandler.keyPress(0, 82, 0, 0, 0);
		GAME.tick(1);
		assertTrue(ForceFx.cast(mc.player).release());
	}
}
