/*
 * Renders whole client frames and reads the GuiGraphics that each frame leaves behind. Its texts
 * show whether the panel is up, and drawCalls count the overlays. The panel needs both the Force
 * and SHOW_HUD. The stasis tint draws even with hideGui on, sense adds a vignette, and speed lines
 * appear only once flight is fast.
 */
package com.obtetec.pgweed.force.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.BufferUploader;
import com.obtetec.pgweed.HostTest;
import com.obtetec.pgweed.force.Power;
import com.obtetec.pgweed.force.network.*;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class ForceHudTest extends HostTest {
	static final Minecraft mc = Minecraft.getInstance();

	/**
	 * Renders one frame and returns the GuiGraphics it left in lastGui. Texts and draw counts are
	 * read from that object.
	 */
	static GuiGraphics frame() { mc.gameRenderer.render(mc.getTimer(), false); return mc.gameRenderer.lastGui; }

	static void fx(int kind, Vec3 a, float f1, float f2) {
		PacketDistributor.sendToPlayer(GAME.player, FxPayload.simple((byte) kind, 0, -1, -1, a, null, f1, f2, 100));
	}

	// C3: the panel shows only with the Force and showHud on
	@Test void panel() {
		GAME.command(GAME.player, "/force revoke Dev");
		assertEquals(List.of(), frame().texts);
		GAME.command(GAME.player, "/force grant Dev unlimited");
		assertTrue(frame().texts.containsAll(List.of("Push", "Unlimited")), "panel");
		ForceClientConfig.SHOW_HUD.set(false);
		// With SHOW_HUD off no text is drawn at all, not even while the Force is granted.
		assertEquals(List.of(), frame().texts);
		ForceClientConfig.SHOW_HUD.set(true);
	}

	// C3: stasis tint (even with the GUI hidden), sense vignette, speed lines when flying fast
	@Test void overlays() {
		GAME.command(GAME.player, "/force grant Dev unlimited");
		ForceClientConfig.SHOW_HUD.set(false);
		assertEquals(0, frame().drawCalls);
		fx(3, mc.player.getEyePosition(), 4, 1);
		mc.options.hideGui = true;
		// A kind 3 effect at the eye gives two draw calls, even with the GUI hidden and SHOW_HUD
		// off.
		assertEquals(2, frame().drawCalls, "stasis tint");
		mc.options.hideGui = false;
		fx(6, null, 30, 0);
		GAME.tick(10);
		// After ten ticks the kind 6 effect adds one draw call on top of the stasis tint, for 3.
		assertEquals(3, frame().drawCalls, "sense vignette");
		int draws = BufferUploader.draws;
		// Flight starts from a cast sent directly by the client. Right after take-off it is still
		// too slow, so no extra mesh may be drawn.
		PacketDistributor.sendToServer(new CastPayload((byte) Power.FLIGHT.ordinal(), (byte) 0));
		GAME.tick(1);
		frame();
		assertEquals(draws, BufferUploader.draws, "slow: no lines");
		mc.keyboardHandler.keyPress(0, 87, 0, 1, 0);
		mc.keyboardHandler.keyPress(0, 341, 0, 1, 0);
		GAME.tick(25);
		frame();
		// Holding keys 87 and 341 for 25 ticks builds enough speed for exactly one extra mesh
		// draw.
		assertEquals(draws + 1, BufferUploader.draws, "speed lines");
		// SHOW_HUD is shared config, so it is turned back on for later tests.
		ForceClientConfig.SHOW_HUD.set(true);
	}
}
