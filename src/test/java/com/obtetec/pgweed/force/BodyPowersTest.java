/*
 * Server tests for the body powers Leap, Speed, Heal and Barrier. They use the PowerTest helpers:
 * P is the caster, d is its Force data, at is its position, and cast and mob act relative to it.
 * Each test casts once and then checks motion, attributes, health or effects, sometimes after
 * letting ticks pass.
 */
package com.obtetec.pgweed.force;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.*;

class BodyPowersTest extends PowerTest {
    // F6 Leap: an arc forward and up; sneaking mid-air slams down and hurts what is near the landing
    @Test
    void leapSlam() {
        cast(Power.LEAP);
        assertTrue(d.leaping);
        // Leap sets the velocity to exactly 1.05 up and 1.65 forward along z.
        assertEquals(new Vec3(0, 1.05, 1.65), P.getDeltaMovement());
        // Sneaking while still in the air turns the leap into a slam.
        P.setShiftKeyDown(true);
        GAME.tick(7);
        // After 7 ticks the slam is moving down faster than 2 blocks per tick.
        assertTrue(d.slamming && P.getDeltaMovement().y < -2, "slam");
        // The zombie is spawned 2 blocks to the side so that it is close to where the caster
        // lands.
        Zombie z = mob(EntityType.ZOMBIE, 2, 0);
        GAME.tick(5);
        P.setShiftKeyDown(false);
        assertFalse(d.leaping, "landed");
        // The zombie loses more than 5 health and is thrown above y 65. The caster stays at a full
        // 20, so the slam landing does no fall damage.
        assertTrue(z.getHealth() < z.getMaxHealth() - 5 && z.getY() > 65, "slammed");
        assertEquals(20, P.getHealth());
    }

    // F6 Speed: doubled movement speed and the other buffs, all removed when it runs out
    @Test
    void speed() {
        cast(Power.SPEED);
        // Base movement speed 0.1 doubles to 0.2, and step height goes from 0.6 to 1.25.
        assertEquals(0.2, P.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);
        assertEquals(1.25, P.getAttributeValue(Attributes.STEP_HEIGHT), 1e-6);
        // After 200 ticks the power has run out. Both attributes are back at base and speedTicks
        // is 0.
        GAME.tick(200);
        assertEquals(0.1, P.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);
        assertEquals(0.6, P.getAttributeValue(Attributes.STEP_HEIGHT), 1e-6);
        assertEquals(0, d.speedTicks);
    }

    // F6 Heal: the caster is healed and cleansed, a hurt player near and an own pet too
    @Test
    void heal() {
        ServerPlayer ann = player("Ann", at.east(2));
        Wolf w = mob(EntityType.WOLF, -2, 0);
        // The wolf must be tamed by the caster to count as the caster's own pet.
        w.tame(P);
        P.setHealth(5);
        ann.setHealth(5);
        w.setHealth(2);
        P.addEffect(new MobEffectInstance(MobEffects.POISON, 100));
        cast(Power.HEAL);
        // The caster goes from 5 to 15 (+10), Ann from 5 to 9 (+4) and the wolf from 2 to 8 (+6).
        // Poison is removed and regeneration is added.
        assertEquals(15, P.getHealth());
        assertFalse(P.hasEffect(MobEffects.POISON));
        assertTrue(P.hasEffect(MobEffects.REGENERATION));
        assertEquals(9, ann.getHealth());
        assertEquals(8, w.getHealth());
    }

    // F6 Barrier: a hit is mostly absorbed and the attacker shoved, an arrow is sent back at its shooter
    @Test
    void barrier() {
        cast(Power.BARRIER);
        assertTrue(d.barrierTicks > 0);
        Zombie z = mob(EntityType.ZOMBIE, 0, 1);
        P.hurt(P.damageSources().mobAttack(z), 10);
        // Ten damage leaves the caster on 18, so the barrier lets only 2 through.
        assertEquals(18, P.getHealth(), 1e-3);
        // The zombie was 1 block ahead on z and is pushed away along +z faster than 0.8.
        assertTrue(z.getDeltaMovement().z > 0.8, "shoved");
        // The zombie is removed so that it cannot get in the way of the arrow check.
        z.discard();
        Skeleton s = mob(EntityType.SKELETON, 0, 12);
        Arrow a = new Arrow(GAME.overworld, s, new ItemStack(Items.STICK), null);
        // The arrow starts 3 blocks ahead and flies toward the caster along -z at 0.5.
        a.moveTo(P.getX(), 65, P.getZ() + 3, 0, 0);
        a.setDeltaMovement(0, 0, -0.5);
        GAME.overworld.addFreshEntity(a);
        GAME.tick(1);
        // After one tick the caster owns the arrow, and it moves back along +z faster than 1.
        assertSame(P, a.getOwner());
        assertTrue(a.getDeltaMovement().z > 1, "deflected");
    }
}
