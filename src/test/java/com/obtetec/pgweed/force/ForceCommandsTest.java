/*
 * Tests the /force command tree, first as the operator and then as a player without admin rights.
 * Commands run through GAME.command. Results are read from the chat lines of the player who issued
 * the command (last and heard) and from the target's ForceData. The second test checks that admin
 * commands give a non-admin nothing, and that errors such as an unknown power name are reported
 * and change nothing.
 */
package com.obtetec.pgweed.force;

import static org.junit.jupiter.api.Assertions.*;

import com.obtetec.pgweed.HostTest;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.permission.PermissionAPI;
import org.junit.jupiter.api.Test;

class ForceCommandsTest extends HostTest {
    static final ServerPlayer OP = GAME.player;

    static void op(String line) { GAME.command(OP, line); }

    // F1: the operator runs every administration command on a player
    @Test
    void adminCommands() {
        ServerPlayer ann = GAME.join("Ann", 0);
        op("/force revoke @a");
        // Revoking from @a reports how many players lost the Force. The number is matched as a
        // single digit.
        assertTrue(last(OP).matches("Revoked the Force from \\d players\\."), last(OP));
        op("/force list");
        assertEquals("Nobody online has the Force.", last(OP));
        op("/force grant Ann");
        assertTrue(heard(OP, "Granted the Force to Ann."));
        ForceData d = ForceManager.peek(ann);
        // Granting without a tier gives LIMITED.
        assertEquals(ForceTier.LIMITED, d.tier);
        op("/force side Ann dark");
        assertEquals(ForceSide.DARK, d.side);
        op("/force energy Ann set 30");
        assertEquals(30f, d.energy);
        // Energy stays between 0 and the maximum: 30 minus 50 gives 0, and 0 plus 500 gives 100.
        op("/force energy Ann add -50");
        assertEquals(0f, d.energy);
        op("/force energy Ann add 500");
        assertEquals(100f, d.energy);
        op("/force energy Ann set 10");
        op("/force energy Ann refill");
        assertEquals(100f, d.energy);
        op("/force maxenergy Ann 50");
        assertEquals(50f, d.maxEnergy());
        // Lowering the maximum to 50 also caps current energy at 50. Setting the default 100 back
        // does not raise it again.
        assertEquals(50f, d.energy, "capped");
        op("/force maxenergy Ann default");
        assertEquals(100f, d.maxEnergy());
        assertEquals(50f, d.energy, "not raised");
        op("/force seal Ann push");
        // Power names are read regardless of case, so "push" and "GRIP" both work.
        op("/force seal Ann GRIP");
        assertEquals(java.util.EnumSet.of(Power.PUSH, Power.GRIP), d.sealed);
        op("/force info Ann");
        // info ends with energy as current/max and the sealed powers in lower case, separated by
        // commas.
        assertTrue(last(OP).startsWith("Ann: ") && last(OP).endsWith("energy 50/100, sealed: push, grip"), last(OP));
        op("/force list");
        assertTrue(last(OP).startsWith("Ann: "), last(OP));
        op("/force unseal Ann all");
        assertTrue(d.sealed.isEmpty());
        // Cooldown slot 3 is set far in the future so the reset has a visible effect.
        d.readyAt[3] = 1_000_000;
        op("/force cooldowns Ann reset");
        assertEquals(0, d.readyAt[3]);
        op("/force grant Ann unlimited");
        // Granting unlimited to a player who already has the Force changes the tier and reports
        // it.
        assertTrue(d.unlimited() && heard(OP, "Granted unlimited Force to Ann."));
        op("/force revoke Ann");
        assertFalse(ForceManager.has(ann));
        // Revoking removes the Force and also tells the affected player.
        assertTrue(heard(ann, "The Force has left you."));
        op("/force help");
        assertTrue(heard(OP, "/force grant <players> [limited|unlimited]"));
    }

    // F1: a non-admin gets help, powers and own info but no administration; the node; unknown power
    @Test
    void playerCommandsAndErrors() {
        ServerPlayer bob = GAME.join("Bob", 0);
        // The admin permission node is registered. Bob is denied it and the operator has it.
        assertTrue(PermissionAPI.getRegisteredNodes().contains(ForceCommands.ADMIN));
        assertFalse(PermissionAPI.getPermission(bob, ForceCommands.ADMIN));
        assertTrue(PermissionAPI.getPermission(OP, ForceCommands.ADMIN));
        GAME.command(bob, "/force help");
        // A non-admin's help ends with only the info and powers commands.
        assertEquals("  /force info   /force powers", last(bob));
        assertFalse(heard(bob, "/force grant"));
        int n = bob.received.size();
        GAME.command(bob, "/force powers");
        // powers prints one line per power plus one more line.
        assertEquals(Power.COUNT + 1, bob.received.size() - n);
        assertTrue(heard(bob, "Push") && heard(bob, "Flight"));
        GAME.command(bob, "/force info");
        assertEquals("Bob is not Force-sensitive.", last(bob));
        // Each admin command Bob tries leaves no effect and prints none of its usual output.
        GAME.command(bob, "/force grant Bob unlimited");
        GAME.command(bob, "/force info Dev");
        GAME.command(bob, "/force list");
        assertFalse(ForceManager.has(bob));
        assertFalse(heard(bob, "Granted") || heard(bob, "Dev:") || heard(bob, "Nobody"));
        op("/force grant Bob");
        op("/force seal Bob nope");
        // An unknown power name is reported to the operator, and nothing is sealed.
        assertTrue(heard(OP, "Unknown power: nope"));
        assertTrue(ForceManager.get(bob).sealed.isEmpty());
        GAME.command(bob, "/force info");
        assertTrue(last(bob).startsWith("Bob: "), last(bob));
    }
}
