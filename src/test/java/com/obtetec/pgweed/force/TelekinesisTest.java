/*
 * Checks the four telekinesis powers against zombies placed around a caster who faces yaw 0 after
 * PowerTest's moveTo. In Minecraft, yaw 0 looks along +z, so ahead means positive z and back
 * toward the caster means negative z.
 */
package com.obtetec.pgweed.force;

import static org.junit.jupiter.api.Assertions.*;

import com.obtetec.pgweed.force.network.CastPayload;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.*;

class TelekinesisTest extends PowerTest {
    // F4 Push: a charged push throws the zombie ahead and hurts it
    @Test
    void push() {
        Zombie z = mob(EntityType.ZOMBIE, 0, 4);
        // The power is pressed at action 0, charged for twelve ticks, then released at 1. The
        // throw must move the zombie along +z faster than one block per tick, and it must also do
        // damage.
        cast(Power.PUSH, 0);
        GAME.tick(12);
        cast(Power.PUSH, 1);
        assertTrue(z.getDeltaMovement().z > 1 && hurt(z));
    }

    // F4 Pull: the zombie is drawn in and what it holds flies out of its hand
    @Test
    void pullDisarms() {
        Zombie z = mob(EntityType.ZOMBIE, 0, 8);
        z.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.STICK));
        cast(Power.PULL, 0);
        // The zombie stood 8 blocks ahead, so a z velocity below -0.5 means it moves toward the
        // caster.
        assertTrue(z.getDeltaMovement().z < -0.5, "pulled");
        assertTrue(z.getMainHandItem().isEmpty(), "disarmed");
        // Exactly one stick item entity may lie within 12 blocks of the spot: the disarmed stick
        // dropped once, with no copy left behind.
        assertEquals(1, GAME.overworld.getEntitiesOfClass(ItemEntity.class, new AABB(at).inflate(12),
                i -> i.getItem().is(Items.STICK)).size());
    }

    // F4 Grip: hold a zombie, closer, farther, throw it; then tear a block out
    @Test
    void grip() {
        Zombie z = mob(EntityType.ZOMBIE, 0, 6);
        cast(Power.GRIP, 0);
        assertTrue(d.active == Power.GRIP && z.isNoGravity(), "held");
        double h = d.holdDistance;
        // One CLOSER step lowers holdDistance by 1 and each FARTHER step raises it by 1. So h goes
        // to h - 1 and then, after two FARTHER steps, to h + 1.
        cast(Power.GRIP, CastPayload.CLOSER);
        assertEquals(h - 1, d.holdDistance, 1e-6);
        cast(Power.GRIP, CastPayload.FARTHER);
        cast(Power.GRIP, CastPayload.FARTHER);
        assertEquals(h + 1, d.holdDistance, 1e-6);
        GAME.tick(5);
        cast(Power.GRIP, 1);
        assertFalse(z.isNoGravity(), "let go");
        assertTrue(z.getDeltaMovement().z > 1.5, "thrown");
        // With the zombie gone, the next grip finds only the dirt placed four blocks ahead and one
        // block up.
        z.discard();
        GAME.tick(5);
        BlockPos b = at.offset(0, 1, 4);
        place(b, Blocks.DIRT);
        cast(Power.GRIP, 0);
        assertTrue(GAME.overworld.getBlockState(b).isAir() && d.gripBlock, "torn out");
        // The torn-out block lives on as a falling block entity, and d.targetId holds its id.
        assertInstanceOf(FallingBlockEntity.class, GAME.overworld.getEntity(d.targetId));
    }

    // F4 Repulse: a charged burst throws and hurts everything around, behind too
    @Test
    void repulse() {
        // One zombie 3 blocks ahead and one 3 behind show that the burst reaches all around the
        // caster, not only along the look.
        Zombie f = mob(EntityType.ZOMBIE, 0, 3), b = mob(EntityType.ZOMBIE, 0, -3);
        cast(Power.REPULSE, 0);
        GAME.tick(20);
        cast(Power.REPULSE, 1);
        // Each zombie is pushed away from the caster, +z for the one ahead and -z for the one
        // behind, both faster than one block per tick.
        assertTrue(f.getDeltaMovement().z > 1 && b.getDeltaMovement().z < -1, "outward");
        assertTrue(hurt(f) && hurt(b));
    }
}
