/*
 * Tests Force energy and the lifecycle of the data attached to a player. A first grant shows an
 * awakening title, and only once. Regeneration waits for a delay and is then multiplied by
 * meditating and being high. The attachment keeps its fields across respawn, save and load, while
 * arm's temporary flags are cleared on dimension change, death, respawn, logout, login and
 * restart. The last test checks fall damage for normal, Force and leaping players.
 */
package com.obtetec.pgweed.force;

import static org.junit.jupiter.api.Assertions.*;

import com.obtetec.pgweed.HostTest;
import com.obtetec.pgweed.force.network.CastPayload;
import com.obtetec.pgweed.registry.ModEffects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

class ForceEnergyTest extends HostTest {
    static final ServerPlayer DEV = GAME.player;

    static void op(String line) { GAME.command(DEV, line); }

    static float energyAfter(int ticks) { GAME.tick(ticks); return ForceManager.get(DEV).energy; }

    // F2: the first grant awakens; regen waits for the delay, x3 meditating, x2 high; unlimited stays full
    @Test
    void awakeningAndRegen() {
        // The outgoing packet list is cleared so that only the grant's packets are counted.
        DEV.connection.sent.clear();
        op("/force grant Dev");
        var sent = DEV.connection.sent;
        // The first grant sends three packets in order: title timing, then title, then subtitle.
        assertEquals(3, sent.size());
        assertTrue(sent.get(0) instanceof ClientboundSetTitlesAnimationPacket);
        assertEquals("The Force awakens", ((ClientboundSetTitleTextPacket) sent.get(1)).text().getString());
        assertEquals("You feel it flowing through you", ((ClientboundSetSubtitleTextPacket) sent.get(2)).text().getString());
        assertTrue(heard(DEV, "The Force is with you.") && heard(DEV, "opens the power wheel"));
        op("/force grant Dev");
        assertEquals(3, sent.size(), "awakening only once");

        PacketDistributor.sendToServer(new CastPayload((byte) Power.SPEED.ordinal(), CastPayload.START));
        // Speed takes energy to 70. No regeneration happens for 39 ticks, and on the 40th energy
        // rises by 0.3.
        assertEquals(70f, energyAfter(39), 1e-4, "no regen during the delay");
        assertEquals(70.3f, energyAfter(1), 1e-4);
        op("/force energy Dev set 0");
        // Setting energy by command does not restart the delay. From 0, 10 ticks at 0.3 give 3.
        assertEquals(3f, energyAfter(10), 1e-3);
        DEV.setShiftKeyDown(true);
        // Meditating triples the rate, adding 9 to make 12. Adding HIGH doubles it again to 1.8
        // per tick, which gives 30.
        assertEquals(12f, energyAfter(10), 1e-3, "meditation x3");
        DEV.addEffect(new MobEffectInstance(ModEffects.HIGH, 400));
        assertEquals(30f, energyAfter(10), 1e-3, "and high x2");
        DEV.setShiftKeyDown(false);
        // HIGH alone doubles the rate, adding 6 to make 36.
        assertEquals(36f, energyAfter(10), 1e-3, "high x2");

        op("/force grant Dev unlimited");
        assertTrue(heard(DEV, "The Force flows through you without limit."));
        op("/force energy Dev set 5");
        // Unlimited Force fills energy back to 100 within one tick.
        assertEquals(100f, energyAfter(1));
    }

    /**
     * Sets the temporary flags that each lifecycle event is expected to clear.
     */
    static ForceData arm(ServerPlayer p) {
        ForceData d = ForceManager.get(p);
        d.leaping = true;
        d.speedTicks = 50;
        return d;
    }

    /**
     * With full set to false, only leaping is checked and speedTicks is not looked at.
     */
    static void cleaned(ServerPlayer p, boolean full) {
        ForceData d = ForceManager.get(p);
        assertFalse(d.leaping);
        if (full) assertEquals(0, d.speedTicks);
    }

    // F2: the attachment is saved through its codec, copied on death; lifecycle events clean up
    @Test
    void persistenceAndLifecycle() {
        ServerPlayer ann = GAME.join("Ann", 0);
        op("/force grant Ann");
        op("/force side Ann dark");
        op("/force maxenergy Ann 150");
        op("/force energy Ann set 42");
        op("/force seal Ann choke");
        arm(ann);
        // Moving to another dimension clears both flags.
        ann.teleportTo(GAME.server.getLevel(Level.NETHER), 0, 64, 0, 0, 0);
        cleaned(ann, true);
        arm(ann);
        // Death clears both flags.
        ann.kill();
        assertFalse(ann.isAlive());
        cleaned(ann, true);

        // Whatever survived the death cleanup, as a listener before the mod's sees it.
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGHEST, PlayerEvent.PlayerRespawnEvent.class,
                e -> arm((ServerPlayer) e.getEntity()));
        // Respawning builds a new player object, which carries over the saved fields.
        ServerPlayer back = GAME.server.getPlayerList().respawn(ann, false, Entity.RemovalReason.KILLED);
        cleaned(back, false);
        // This tag is saved after respawn and used below to load a rejoining player.
        CompoundTag tag = back.saveWithoutId(new CompoundTag());
        arm(back);
        // Leaving the player list clears both flags.
        GAME.server.getPlayerList().remove(back);
        cleaned(back, true);

        // A new player loaded from the saved tag and placed as if logging in.
        ServerPlayer again = new ServerPlayer(GAME.server, GAME.overworld, ann.getGameProfile());
        again.load(tag);
        arm(again);
        GAME.server.getPlayerList().placeNewPlayer(again);
        cleaned(again, false);
        // Both the respawned player and the reloaded one keep their tier, side, energy 42, max 150
        // and the sealed Choke.
        for (ServerPlayer p : new ServerPlayer[] {back, again}) {
            ForceData d = ForceManager.peek(p);
            assertEquals(ForceTier.LIMITED, d.tier);
            assertEquals(ForceSide.DARK, d.side);
            assertEquals(42f, d.energy);
            assertEquals(150f, d.maxEnergy());
            assertEquals(java.util.EnumSet.of(Power.CHOKE), d.sealed);
        }
        ServerPlayer none = GAME.join("Nob", 0);
        ForceManager.get(none);
        // A player who was never granted the Force gets no attachments entry when saved.
        assertFalse(none.saveWithoutId(new CompoundTag()).contains("neoforge:attachments"), "no Force, not saved");

        arm(again);
        // A server restart clears both flags.
        GAME.restart();
        cleaned(again, true);
    }

    // F2: a Force user's fall damage is halved, none while leaping; others take it all
    @Test
    void fallDamage() {
        ServerPlayer[] ps = {GAME.join("Fay", 0), GAME.join("Gus", 0), GAME.join("Hal", 0)};
        op("/force grant Gus");
        op("/force grant Hal");
        ForceManager.get(ps[2]).leaping = true;
        // A 13-block fall with multiplier 1 does 10 damage, leaving Fay on 10. Gus has the Force
        // and takes 5, ending on 15. Hal is leaping and takes none.
        for (ServerPlayer p : ps) p.causeFallDamage(13, 1, p.damageSources().fall());
        assertEquals(10f, ps[0].getHealth());
        assertEquals(15f, ps[1].getHealth());
        assertEquals(20f, ps[2].getHealth());
    }
}
