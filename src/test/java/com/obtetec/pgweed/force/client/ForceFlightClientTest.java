/*
 * Drives flight through keyboard events on the client. Two taps of key 32 take off, one tap does
 * not, and take-off starts the wind sound. Held keys then steer along the look and widen the field
 * of view. Sneaking on the ground ends flight only after enough ticks.
 */
package com.obtetec.pgweed.force.client;

import static org.junit.jupiter.api.Assertions.*;

import com.obtetec.pgweed.HostTest;
import com.obtetec.pgweed.force.network.CastPayload;
import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class ForceFlightClientTest extends HostTest {
	static final Minecraft mc = Minecraft.getInstance();

	/**
	 * Action a is 1 for press and 0 for release, matching PRESS and RELEASE in InputConstants.
	 */
	static void key(int k, int a) { mc.keyboardHandler.keyPress(0, k, 0, a, 0); }

	/**
	 * Counts every CastPayload recorded in PacketDistributor.SENT. Unlike ForceInputTest it leaves
	 * the list alone, so callers compare a count taken before with one taken after.
	 */
	static long casts() { return PacketDistributor.SENT.stream().filter(s -> s.payload() instanceof CastPayload).count(); }

	// C5: double-tap jump takes off; steering, wider view and wind while flying; six sneaking ticks on the ground land
	@Test void flight() {
		GAME.command(GAME.player, "/force grant Dev unlimited");
		GAME.tick(5);
		// Key 32 is InputConstants.KEY_SPACE. A single press and release leaves the player
		// grounded.
		key(32, 1); GAME.tick(1); key(32, 0); GAME.tick(1);
		assertFalse(ClientForce.flying, "one tap");
		key(32, 1); GAME.tick(1); key(32, 0); GAME.tick(1);
		assertTrue(ClientForce.flying, "double tap");
		assertTrue(mc.getSoundManager().played.stream().anyMatch(s -> s instanceof ForceFlight.WindSound), "wind");
		// While flying, the held keys are taken by flight. For 20 ticks forwardImpulse stays 0,
		// yet the player moves along +z faster than 0.5.
		key(87, 1); key(341, 1); GAME.tick(20);
		assertEquals(0f, mc.player.input.forwardImpulse, "input taken");
		assertTrue(mc.player.getDeltaMovement().z > 0.5, "flies along the look");
		assertTrue(mc.gameRenderer.getFovModifier(1) > 1.05, "wider view");
		key(87, 0); key(341, 0);
		GAME.player.moveTo(0.5, 64, 0.5);
		GAME.player.setDeltaMovement(0, -0.1, 0);
		long sent = casts();
		// The player is put back on the ground, falling slowly, and key 340 is held. After five
		// ticks no cast has been sent yet, and two ticks later flight is off.
		key(340, 1); GAME.tick(5);
		assertEquals(sent, casts(), "five ticks");
		GAME.tick(2);
		assertFalse(ClientForce.flying, "landed");
		key(340, 0);
	}
}
