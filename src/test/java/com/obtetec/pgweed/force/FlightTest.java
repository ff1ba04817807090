/*
 * Tests the Flight toggle from takeoff to landing and its exhausted end. Before each test, me
 * moves the player to a new spot, grants limited Force, and lets 8 ticks pass. toggle sends the
 * same cast packet that a client would send. fly holds a fixed z speed for 10 ticks and returns
 * the energy used, so drain can be compared across speeds.
 */
package com.obtetec.pgweed.force;

import static org.junit.jupiter.api.Assertions.*;

import com.obtetec.pgweed.HostTest;
import com.obtetec.pgweed.force.network.CastPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.*;

class FlightTest extends HostTest {
    static final ServerPlayer P = GAME.player;
    /**
     * This is set again before each test so it refers to the current player's Force data.
     */
    static ForceData d;

    @BeforeEach
    void me() {
        P.moveTo(spot(), 0, 0);
        GAME.command(P, "/force grant Dev limited");
        d = ForceManager.get(P);
        GAME.tick(8);
    }

    static void toggle() {
        // Action 0 on Flight switches it on or off. Sending the same packet a second time lands.
        PacketDistributor.sendToServer(new CastPayload((byte) Power.FLIGHT.ordinal(), (byte) 0));
    }

    /** Energy spent over 10 ticks flown at the given speed along z. */
    static float fly(double v) {
        float e = d.energy;
        for (int i = 0; i < 10; i++) {
            // The speed is set again each tick, because one server tick changes the player's
            // motion.
            P.setDeltaMovement(new Vec3(0, 0, v));
            GAME.tick(1);
        }
        return e - d.energy;
    }

    // F8: take off (no gravity, a kick up, cost), drain grows with speed, land softly
    @Test
    void takeOffDrainLand() {
        toggle();
        assertTrue(d.flying);
        // Takeoff costs 10 of the 100 energy and gives an upward kick of 0.85. Gravity is set to
        // 0.
        assertEquals(90, d.energy, 1e-3);
        assertEquals(0.85, P.getDeltaMovement().y, 1e-6);
        assertEquals(0, P.getAttributeValue(Attributes.GRAVITY));
        // Hovering drains 1.5 over 10 ticks. At speed 1.4 the drain is 2.625, which is 1.75 times
        // as much.
        assertEquals(1.5, fly(0), 1e-3);
        assertEquals(2.625, fly(1.4), 1e-3);
        // The player is lifted to y 70 so that landing means a real 6-block fall down to y 64.
        P.moveTo(P.getX(), 70, P.getZ());
        GAME.tick(4);
        toggle();
        assertFalse(d.flying);
        // Landing puts gravity back to the vanilla 0.08.
        assertEquals(0.08, P.getAttributeValue(Attributes.GRAVITY), 1e-6);
        GAME.tick(40);
        assertTrue(P.onGround() && P.getY() == 64, "fell");
        // Health stays at 20 after the fall, so a landing from flight does no fall damage.
        assertEquals(20, P.getHealth(), "no fall damage after landing");
    }

    // F8: flying on empty energy ends in an exhausted landing with slow falling
    @Test
    void exhausted() {
        toggle();
        // Energy of 1 is less than the 1.5 that hovering uses over 10 ticks, so flight ends during
        // fly(0).
        GAME.command(P, "/force energy Dev set 1");
        fly(0);
        assertFalse(d.flying);
        assertEquals("Too exhausted to stay aloft.", last(P));
        assertTrue(P.hasEffect(MobEffects.SLOW_FALLING));
        assertEquals(0.08, P.getAttributeValue(Attributes.GRAVITY), 1e-6);
    }
}
