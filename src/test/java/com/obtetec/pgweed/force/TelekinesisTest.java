package com.obtetec.pgweed.force;

import static org.junit.jupiter.api.Assertions.*;

import com.obtetec.pgweed.HostTest;
import com.obtetec.pgweed.force.network.CastPayload;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.*;

class TelekinesisTest extends HostTest {
    static BlockPos at;
    static ForceData d;

    @BeforeEach
    void me() {
        at = spot();
        GAME.player.moveTo(at, 0, 0);
        GAME.command(GAME.player, "/force grant Dev unlimited");
        d = ForceManager.get(GAME.player);
    }

    @AfterEach
    void clean() {
        GAME.overworld.getAllEntities().forEach(e -> { if (!(e instanceof Player)) e.discard(); });
    }

    static void cast(Power p, int a) {
        PacketDistributor.sendToServer(new CastPayload((byte) p.ordinal(), (byte) a));
    }

    static Zombie zombie(int dz) {
        Zombie z = EntityType.ZOMBIE.create(GAME.overworld);
        z.moveTo(at.south(dz), 0, 0);
        GAME.overworld.addFreshEntity(z);
        return z;
    }

    static boolean hurt(LivingEntity e) { return e.getHealth() < e.getMaxHealth(); }

    // F4 Push: a charged push throws the zombie ahead and hurts it
    @Test
    void push() {
        Zombie z = zombie(4);
        cast(Power.PUSH, 0);
        GAME.tick(12);
        cast(Power.PUSH, 1);
        assertTrue(z.getDeltaMovement().z > 1 && hurt(z));
    }

    // F4 Pull: the zombie is drawn in and what it holds flies out of its hand
    @Test
    void pullDisarms() {
        Zombie z = zombie(8);
        z.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.STICK));
        cast(Power.PULL, 0);
        assertTrue(z.getDeltaMovement().z < -0.5, "pulled");
        assertTrue(z.getMainHandItem().isEmpty(), "disarmed");
        assertEquals(1, GAME.overworld.getEntitiesOfClass(ItemEntity.class, new AABB(at).inflate(12),
                i -> i.getItem().is(Items.STICK)).size());
    }

    // F4 Grip: hold a zombie, closer, farther, throw it; then tear a block out
    @Test
    void grip() {
        Zombie z = zombie(6);
        cast(Power.GRIP, 0);
        assertTrue(d.active == Power.GRIP && z.isNoGravity(), "held");
        double h = d.holdDistance;
        cast(Power.GRIP, CastPayload.CLOSER);
        assertEquals(h - 1, d.holdDistance, 1e-6);
        cast(Power.GRIP, CastPayload.FARTHER);
        cast(Power.GRIP, CastPayload.FARTHER);
        assertEquals(h + 1, d.holdDistance, 1e-6);
        GAME.tick(5);
        cast(Power.GRIP, 1);
        assertFalse(z.isNoGravity(), "let go");
        assertTrue(z.getDeltaMovement().z > 1.5, "thrown");
        z.discard();
        GAME.tick(5);
        BlockPos b = at.offset(0, 1, 4);
        place(b, Blocks.DIRT);
        cast(Power.GRIP, 0);
        assertTrue(GAME.overworld.getBlockState(b).isAir() && d.gripBlock, "torn out");
        assertInstanceOf(FallingBlockEntity.class, GAME.overworld.getEntity(d.targetId));
    }

    // F4 Repulse: a charged burst throws and hurts everything around, behind too
    @Test
    void repulse() {
        Zombie f = zombie(3), b = zombie(-3);
        cast(Power.REPULSE, 0);
        GAME.tick(20);
        cast(Power.REPULSE, 1);
        assertTrue(f.getDeltaMovement().z > 1 && b.getDeltaMovement().z < -1, "outward");
        assertTrue(hurt(f) && hurt(b));
    }
}
