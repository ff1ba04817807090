/*
 * Checks that the client copy in ClientForce follows SyncPayload packets. A limited grant arrives
 * with energy equal to max. Out-of-range tier and max values are pulled into range, and the flag
 * byte's bits turn on meditating, elevated and flying. Disconnecting wipes ClientForce and the
 * ForceFx timers, and a setUp afterwards restores a client level for later tests.
 */
package com.obtetec.pgweed.force.client;

import static org.junit.jupiter.api.Assertions.*;

import com.obtetec.pgweed.HostTest;
import com.obtetec.pgweed.force.*;
import com.obtetec.pgweed.force.network.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class ForceClientStateTest extends HostTest {
	static void sync(int tier, float max, int flags) {
		// Only tier, max and the flag byte vary between calls. Both per-power arrays are
		// Power.COUNT long and left at zero.
		PacketDistributor.sendToPlayer(GAME.player, new SyncPayload((byte) tier, (byte) 1, 5, max, 6,
				new long[Power.COUNT], new int[Power.COUNT], (byte) 2, 0, 40, 0, (byte) flags));
	}

	// C1: the grant's SyncPayload fills ClientForce; odd values are clamped; logout resets
	@Test void syncAndLogout() {
		GAME.command(GAME.player, "/force grant Dev limited");
		assertEquals(ForceTier.LIMITED, ClientForce.tier);
		assertEquals(ClientForce.max, ClientForce.energy, "full on grant");
		// Tier 99 reads back as UNLIMITED and max -5 as 1f. Flags 7 set all three state flags at
		// once.
		sync(99, -5, 7);
		assertEquals(ForceTier.UNLIMITED, ClientForce.tier);
		assertEquals(1f, ClientForce.max);
		assertTrue(ClientForce.meditating && ClientForce.elevated && ClientForce.flying);
		assertEquals(Power.GRIP, ClientForce.active);
		// A negative tier reads back as NONE.
		sync(-3, 100, 4);
		assertEquals(ForceTier.NONE, ClientForce.tier);
		sync(2, 100, 4);
		// A kind 6 effect is left running so that the reset after disconnect can be seen in
		// senseTicksLeft.
		PacketDistributor.sendToPlayer(GAME.player, FxPayload.simple((byte) 6, 0, -1, -1, null, null, 30, 0, 200));
		Minecraft mc = Minecraft.getInstance();
		mc.disconnect();
		assertFalse(ClientForce.has() || ClientForce.flying);
		assertNull(ClientForce.active);
		assertEquals(0, ClientForce.sealedMask + ClientForce.speedTicks);
		// A client level is rebuilt after the disconnect so that later tests still have one.
		mc.setUp(GAME.server, new ClientLevel(GAME.overworld), GAME.player.getUUID(), GAME.player.getGameProfile());
		assertEquals(0, ForceFx.senseTicksLeft(), "fx reset");
	}
}
