/*
 * Feeds key, mouse and scroll events to the client and checks the CastPayloads it sends and the
 * power ClientForce has selected. The grant runs once for the whole class, so selections and seals
 * carry from one test to the next. casts() drains PacketDistributor.SENT, so each check sees only
 * the packets sent since the last drain.
 */
package com.obtetec.pgweed.force.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.InputConstants;
import com.obtetec.pgweed.HostTest;
import com.obtetec.pgweed.force.Power;
import com.obtetec.pgweed.force.network.CastPayload;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.*;

class ForceInputTest extends HostTest {
	static final Minecraft mc = Minecraft.getInstance();

	@BeforeAll static void grant() { GAME.command(GAME.player, "/force grant Dev unlimited"); }

	static void key(int k, int a) { mc.keyboardHandler.keyPress(0, k, 0, a, 0); }

	/**
	 * One full click is a press and then a release of button b. In these tests 0 picks on the
	 * wheel and 1 closes it.
	 */
	static void click(int b) { mc.mouseHandler.onPress(0, b, 1, 0); mc.mouseHandler.onPress(0, b, 0, 0); }

	static List<?> casts() {
		List<?> l = PacketDistributor.SENT.stream().map(PacketDistributor.Sent::payload).filter(p -> p instanceof CastPayload).toList();
		PacketDistributor.SENT.clear();
		return l;
	}

	/**
	 * Builds the expected pair for one interaction. For example, casts(GRIP, 3, 2) is GRIP with
	 * action 3 followed by GRIP with action 2.
	 */
	static List<?> casts(Power p, int a, int b) {
		byte o = (byte) p.ordinal();
		return List.of(new CastPayload(o, (byte) a), new CastPayload(o, (byte) b));
	}

	/** G (tapped or held) opens the wheel; the frame reads the cursor over p. */
	static void hover(Power p, boolean tap) {
		key(71, 1); GAME.tick(1);
		if (tap) { key(71, 0); GAME.tick(1); }
		// Slot 0 points straight up at -pi/2, and each later ordinal sits 2pi/COUNT further round.
		// Screen y grows downward, so the slots run clockwise. The cursor goes 80 pixels from the
		// centre along that angle.
		double a = -Math.PI / 2 + p.ordinal() * 2 * Math.PI / Power.COUNT;
		mc.mouseHandler.moveToGui(mc.screen.width / 2 + 80 * Math.cos(a), mc.screen.height / 2 + 80 * Math.sin(a));
		mc.gameRenderer.render(mc.getTimer(), false);
	}

	// C2: registered keys; holding R sends press and release of the selected power; a screen lets go
	@Test void holdUseKey() {
		assertTrue(List.of(mc.options.keyMappings).containsAll(List.of(ForceKeys.USE, ForceKeys.WHEEL, ForceKeys.NEXT)));
		Power p = ClientForce.selected();
		casts();
		// Holding for three ticks and then releasing must give exactly a press (0) and a release
		// (1) of the selected power.
		key(82, 1); GAME.tick(3); key(82, 0); GAME.tick(1);
		assertEquals(casts(p, 0, 1), casts());
		// Opening the wheel with key 71 while R is held must send the release, because the screen
		// takes the key away.
		key(82, 1); GAME.tick(1); key(71, 1); GAME.tick(2);
		assertEquals(casts(p, 0, 1), casts(), "wheel lets go");
		// A right click closes the wheel and both keys are let go, so later tests start with
		// nothing held.
		click(1); key(71, 0); key(82, 0);
	}

	// C2: wheel by hold-release, tap+click, tap+key; right click closes; next/prev cycle and save
	@Test void selection() {
		hover(Power.SENSE, false);
		// With the wheel held open, releasing key 71 picks whatever the cursor is over.
		GAME.tick(5); key(71, 0); GAME.tick(1);
		assertEquals(Power.SENSE, ClientForce.selected());
		hover(Power.HEAL, true); click(0);
		assertEquals(Power.HEAL, ClientForce.selected());
		// With the wheel tapped open, a second tap of key 71 also picks.
		hover(Power.STASIS, true); key(71, 1); key(71, 0);
		assertEquals(Power.STASIS, ClientForce.selected());
		// A right click closes the wheel without picking, so STASIS stays selected.
		hover(Power.PULL, true); click(1);
		assertNull(mc.screen);
		assertEquals(Power.STASIS, ClientForce.selected());
		ForceKeys.NEXT.setKey(InputConstants.Type.KEYSYM.getOrCreate(78));
		ForceKeys.PREV.setKey(InputConstants.Type.KEYSYM.getOrCreate(80));
		key(78, 1); key(78, 0); GAME.tick(1);
		// One NEXT step from STASIS lands on the power that the config stores as "drain".
		assertEquals("drain", ForceClientConfig.SELECTED.get());
		// Two PREV steps from there end on SENSE, so SENSE sits two places before drain in the
		// cycle.
		key(80, 1); key(80, 0); key(80, 1); key(80, 0); GAME.tick(1);
		assertEquals(Power.SENSE, ClientForce.selected());
	}

	// C2: scrolling while Grip holds something sends closer/farther, not a hotbar turn
	@Test void scrollGrip() {
		// The stone block gives Grip something to hold, three blocks ahead.
		place(new BlockPos(0, 65, 3), Blocks.STONE);
		hover(Power.GRIP, true); click(0);
		key(82, 1); GAME.tick(2);
		int slot = mc.player.getInventory().selected;
		casts();
		// While Grip holds the block, scrolling up sends action 3 and scrolling down sends action
		// 2, and the hotbar slot must not move.
		mc.mouseHandler.onScroll(0, 0, 1); mc.mouseHandler.onScroll(0, 0, -1);
		assertEquals(casts(Power.GRIP, 3, 2), casts());
		assertEquals(slot, mc.player.getInventory().selected);
		key(82, 0); GAME.tick(1);
		// Once the key is released, the same scroll turns the hotbar again.
		mc.mouseHandler.onScroll(0, 0, 1);
		assertNotEquals(slot, mc.player.getInventory().selected, "let go: hotbar turns");
	}

	// C2: a sealed power is shown on the wheel but cannot be picked
	@Test void sealedPick() {
		// The tick lets the seal reach the client before the wheel is opened.
		GAME.command(GAME.player, "/force seal Dev leap");
		GAME.tick(1);
		Power before = ClientForce.selected();
		hover(Power.LEAP, true); click(0);
		assertNull(mc.screen);
		assertEquals(before, ClientForce.selected());
		// The grant and its seals outlast this test, so the seal is lifted again.
		GAME.command(GAME.player, "/force unseal Dev leap");
	}
}
