/*
 * Tests what happens to cast packets on the server for instant, channelled, charged and toggled
 * powers, and the message given for each refusal. D is the Dev player's Force data, so the tests
 * check server state directly. ClientForce shows what reached the client after a tick. fresh
 * grants the Force again and clears cooldowns between cases, and the later checks expect energy to
 * be back at 100 after it.
 */
package com.obtetec.pgweed.force;

import static org.junit.jupiter.api.Assertions.*;

import com.obtetec.pgweed.HostTest;
import com.obtetec.pgweed.force.client.ClientForce;
import com.obtetec.pgweed.force.network.*;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class ForceCastTest extends HostTest {
    static final ServerPlayer DEV = GAME.player;
    static final ForceData D = ForceManager.get(DEV);

    /**
     * The packet holds the power's ordinal and the action as bytes, the same way a client would
     * send them.
     */
    static void cast(Power p, byte action) {
        PacketDistributor.sendToServer(new CastPayload((byte) p.ordinal(), action));
    }

    static void fresh() {
        GAME.command(DEV, "/force grant Dev");
        GAME.command(DEV, "/force cooldowns Dev reset");
    }

    /**
     * refused lets 7 ticks pass, then casts and compares the player's last chat line with the
     * expected refusal text.
     */
    static void refused(Power p, String line) {
        GAME.tick(7);
        cast(p, CastPayload.START);
        assertEquals(line, last(DEV));
    }

    // F3: instant, channel, charge and toggle casts; sync and fx reach the client
    @Test
    void castPaths() {
        fresh();
        // The sent-packet record is cleared so the effects check sees only packets from this cast.
        PacketDistributor.SENT.clear();
        cast(Power.SPEED, CastPayload.START);
        // Speed fires instantly for 30 energy and starts its cooldown.
        assertEquals(70f, D.energy);
        assertTrue(D.speedTicks > 0 && D.readyAt[Power.SPEED.ordinal()] > 0);
        // One tick lets the sync reach the client, which then shows the same energy, tier and
        // cooldown.
        GAME.tick(1);
        assertEquals(70f, ClientForce.energy);
        assertEquals(ForceTier.LIMITED, ClientForce.tier);
        assertEquals(D.readyAt[Power.SPEED.ordinal()], ClientForce.readyAt[Power.SPEED.ordinal()]);
        assertTrue(PacketDistributor.SENT.stream().anyMatch(s -> s.target() == DEV
                && s.payload() instanceof FxPayload f && f.kind() == FxPayload.CAST));

        fresh();
        cast(Power.LIGHTNING, CastPayload.START);
        assertEquals(Power.LIGHTNING, D.active);
        // Starting the Lightning channel costs 5. It then drains 20 per second, so 10 ticks (0.5
        // s) take off 10 more.
        assertEquals(95f, D.energy);
        GAME.tick(10);
        assertEquals(85f, D.energy, 1e-3, "drained 20/s");
        assertEquals(Power.LIGHTNING, ClientForce.active);
        cast(Power.LIGHTNING, CastPayload.STOP);
        assertNull(D.active);
        assertTrue(D.readyAt[Power.LIGHTNING.ordinal()] > 0);
        fresh();
        cast(Power.LIGHTNING, CastPayload.START);
        // 0.5 energy is less than the channel's drain of 1 per tick, so after one tick the channel
        // drops with the focus-lost message.
        GAME.command(DEV, "/force energy Dev set 0.5");
        GAME.tick(1);
        assertTrue(D.active == null && heard(DEV, "You lost your focus."));

        fresh();
        cast(Power.PUSH, CastPayload.START);
        // Releasing a charged power at once counts as a tap. Nothing fires and no energy is spent.
        cast(Power.PUSH, CastPayload.STOP);
        assertEquals(100f, D.energy, "a tap fires nothing");
        cast(Power.PUSH, CastPayload.START);
        assertEquals(Power.PUSH, D.active);
        GAME.tick(5);
        // Holding the charge for 5 ticks costs nothing. Releasing it fires for 15 and starts the
        // cooldown.
        assertEquals(100f, D.energy);
        cast(Power.PUSH, CastPayload.STOP);
        assertEquals(85f, D.energy);
        assertTrue(D.active == null && D.readyAt[Power.PUSH.ordinal()] > 0);

        fresh();
        cast(Power.FLIGHT, CastPayload.START);
        assertTrue(D.flying);
        // Switching Flight on costs 10, and casting it a second time switches it off.
        assertEquals(90f, D.energy);
        GAME.tick(1);
        assertTrue(ClientForce.flying);
        cast(Power.FLIGHT, CastPayload.START);
        assertFalse(D.flying);
    }

    // F3: each refusal gives its line and costs nothing
    @Test
    void refusals() {
        GAME.command(DEV, "/force revoke Dev");
        refused(Power.PUSH, "You are not Force-sensitive.");
        fresh();
        ((ModConfigSpec.BooleanValue) ForceConfig.SPEC.getValue("powers.pull.enabled")).set(false);
        refused(Power.PULL, "Pull is disabled on this server.");
        GAME.command(DEV, "/force seal Dev heal");
        refused(Power.HEAL, "Heal is sealed.");
        cast(Power.SPEED, CastPayload.START);
        // Speed was just cast. refused waits 7 ticks (0.35 s) before the second try, so the
        // remaining time shown is 14.7 s.
        refused(Power.SPEED, "Speed is recovering (14.7s).");
        GAME.command(DEV, "/force energy Dev set 20");
        refused(Power.BARRIER, "Not enough energy for Barrier.");
        // Energy stays within 0.5 of 20, so the failed Barrier cast spent nothing.
        assertEquals(20f, D.energy, 0.5);

        ServerPlayer sid = GAME.join("Sid", 0);
        GAME.command(DEV, "/force grant Sid unlimited");
        sid.moveTo(DEV.getX(), DEV.getY(), DEV.getZ() - 4, 0, 0);
        // Sid, 4 blocks away on z, casts Stasis directly through ForceManager and freezes Dev.
        // Dev's Leap is then refused until the field ends 140 ticks later.
        ForceManager.onCast(sid, Power.STASIS, CastPayload.START);
        refused(Power.LEAP, "You can't use the Force while frozen.");
        GAME.tick(140);
        assertFalse(ForceWorld.isFrozen(DEV));
    }
}
