/*
 * Tests the channelled dark powers Choke, Lightning and Drain. Action 0 starts a channel and
 * action 1 releases it; after a release d.active is null. Each test spawns mobs at offsets from
 * the caster, lets ticks pass, and checks position, health, air, effects or the charged state.
 */
package com.obtetec.pgweed.force;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.*;

class DarkPowersTest extends PowerTest {
    // F5 Choke: the held zombie is lifted, loses air and health; release lets go
    @Test
    void choke() {
        Zombie z = mob(EntityType.ZOMBIE, 0, 4);
        cast(Power.CHOKE, 0);
        GAME.tick(20);
        // After 20 ticks the zombie is held above y 64.6, has taken damage, and has lost air.
        assertTrue(z.getY() > 64.6, "lifted");
        assertTrue(hurt(z) && z.getAirSupply() < z.getMaxAirSupply());
        cast(Power.CHOKE, 1);
        assertNull(d.active);
        // When released, the zombie is thrown sideways at 0.5 along x.
        assertEquals(0.5, Math.abs(z.getDeltaMovement().x), 1e-3);
    }

    // F5 Lightning: the zombie ahead is shocked and slowed, the bolt chains to a creeper and charges it
    @Test
    void lightning() {
        Zombie z = mob(EntityType.ZOMBIE, 0, 6);
        // The creeper is 4 blocks to the side of the zombie, so only a chain from the zombie
        // reaches it.
        Creeper c = mob(EntityType.CREEPER, 4, 6);
        cast(Power.LIGHTNING, 0);
        GAME.tick(6);
        assertTrue(hurt(z) && z.hasEffect(MobEffects.MOVEMENT_SLOWDOWN), "shocked");
        assertTrue(hurt(c) && c.isPowered(), "chained");
        // The channel is stopped so the test does not end with a power still active.
        cast(Power.LIGHTNING, 1);
    }

    // F5 Drain: a cow's life heals the caster; a zombie is refused
    @Test
    void drain() {
        Player p = GAME.player;
        Zombie z = mob(EntityType.ZOMBIE, 0, 4);
        cast(Power.DRAIN, 0);
        // Drain aimed at the zombie never starts. Nothing becomes active and the player gets the
        // undead message.
        assertNull(d.active);
        assertEquals("The undead have no life to drain.", last(GAME.player));
        // The zombie is removed so the cow is the only target in front.
        z.discard();
        LivingEntity cow = mob(EntityType.COW, 0, 4);
        p.setHealth(10);
        cast(Power.DRAIN, 0);
        assertEquals(Power.DRAIN, d.active);
        GAME.tick(10);
        // Ten ticks of draining take exactly 2 health from the cow. The caster, who started at 10,
        // gains at least 1.5 and the cow is weakened.
        assertEquals(cow.getMaxHealth() - 2, cow.getHealth(), 1e-3);
        assertTrue(p.getHealth() >= 11.5 && cow.hasEffect(MobEffects.WEAKNESS));
    }
}
