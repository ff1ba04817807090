/*
 * Base for the server-side power tests. Before each test the shared player is moved to a fresh
 * spot(), set to 20 health and granted the unlimited tier by command, and its ForceData is kept in
 * d. After each test every non-player overworld entity is discarded. Casts reuse the client's
 * CastPayload, and mob() places entities at the caster's floor height.
 */
package com.obtetec.pgweed.force;

import com.obtetec.pgweed.HostTest;
import com.obtetec.pgweed.force.network.CastPayload;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** The joined operator with unlimited Force on a fresh spot, casting as the client casts. */
abstract class PowerTest extends HostTest {
    static final ServerPlayer P = GAME.player;
    static BlockPos at;
    static ForceData d;

    @BeforeEach
    void grant() {
        at = spot();
        P.moveTo(at, 0, 0);
        P.setHealth(20);
        GAME.command(P, "/force grant Dev unlimited");
        d = ForceManager.get(P);
        GAME.tick(8);
    }

    @AfterEach
    void clean() {
        // Players are spared so that the shared P outlives every test. Mobs left over from one
        // test cannot get in the way of the next.
        GAME.overworld.getAllEntities().forEach(e -> { if (!(e instanceof Player)) e.discard(); });
    }

    static void cast(Power p, int action) {
        // The ordinal and the action each travel as one byte. In these tests action 0 presses and
        // action 1 releases a charged power.
        PacketDistributor.sendToServer(new CastPayload((byte) p.ordinal(), (byte) action));
    }

    static void cast(Power p) { cast(p, 0); }

    /** A mob of type t on the floor, dx, dz blocks from where the caster is. */
    static <T extends Entity> T mob(EntityType<T> t, double dx, double dz) {
        T m = t.create(GAME.overworld);
        m.moveTo(P.getX() + dx, at.getY(), P.getZ() + dz, 0, 0);
        GAME.overworld.addFreshEntity(m);
        return m;
    }

    /**
     * Any loss of health counts as hurt, so a mob that healed back to full would read as unhurt.
     */
    static boolean hurt(LivingEntity e) { return e.getHealth() < e.getMaxHealth(); }
}
