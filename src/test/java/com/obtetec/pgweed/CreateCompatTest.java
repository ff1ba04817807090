/*
 * Checks that an EncasedFanBlock three blocks west of a potted pot, facing east, airs the pot only
 * while it spins, reaches far enough, has a clear path and faces the pot. Every check reads the
 * pot's status text through aired, which first advances the world.
 */
package com.obtetec.pgweed;

import static com.obtetec.pgweed.PotTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.content.kinetics.fan.EncasedFanBlock;
import com.simibubi.create.content.kinetics.fan.EncasedFanBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** With Create present (its encased fan stand-in, registered before any pot ticks). */
class CreateCompatTest extends HostTest {
    static final EncasedFanBlock FAN = EncasedFanBlock.standIn();

    /**
     * The world ticks first so the pot can update, and any status other than "air 0%" counts as
     * aired.
     */
    static boolean aired(ServerPlayer p, BlockPos pot, int ticks) {
        GAME.tick(ticks);
        return !status(p, pot).contains("air 0%");
    }

    // W9: a spinning encased fan facing a pot within its distance airs it; stopped, short, blocked or turned away does not
    @Test void encasedFan() {
        BlockPos pot = spot(), at = pot.west(3);
        ServerPlayer p = player("creator", pot);
        potted(p, pot);
        GAME.overworld.setBlock(at, FAN.defaultBlockState().setValue(EncasedFanBlock.FACING, Direction.EAST), Block.UPDATE_ALL);
        EncasedFanBlockEntity fan = (EncasedFanBlockEntity) GAME.overworld.getBlockEntity(at);
        fan.setMaxDistance(5);
        // Checks that expect no air wait 160 ticks; checks that expect air wait only 20.
        assertFalse(aired(p, pot, 160), "stopped");
        fan.setSpeed(64);
        assertTrue(aired(p, pot, 20), "spinning");
        // A max distance of 2 falls short of the pot, which is 3 blocks away.
        fan.setMaxDistance(2);
        assertFalse(aired(p, pot, 160), "too short");
        fan.setMaxDistance(5);
        // Stone at pot.west() sits on the fan's line between at and pot.
        place(pot.west(), Blocks.STONE);
        assertFalse(aired(p, pot, 160), "blocked");
        clear(pot.west());
        GAME.overworld.setBlock(at, GAME.overworld.getBlockState(at).setValue(EncasedFanBlock.FACING, Direction.WEST), Block.UPDATE_ALL);
        assertFalse(aired(p, pot, 160), "facing away");
        GAME.overworld.setBlock(at, GAME.overworld.getBlockState(at).setValue(EncasedFanBlock.FACING, Direction.EAST), Block.UPDATE_ALL);
        assertTrue(aired(p, pot, 20), "back on");
    }
}
