/*
 * Tests the grow lamp's switch and how far its light reaches, and the box fan's redstone power and
 * air cone. Potted pots are placed around each device, GAME is ticked, and the pots' status text
 * is read back.
 */
package com.obtetec.pgweed;

import static com.obtetec.pgweed.PotTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.obtetec.pgweed.block.BoxFanBlock;
import com.obtetec.pgweed.block.GrowLampBlock;
import com.obtetec.pgweed.registry.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class GearTest extends HostTest {
    /**
     * Reads a boolean property from the block state currently at b.
     */
    static boolean on(BlockPos b, net.minecraft.world.level.block.state.properties.BooleanProperty prop) {
        return GAME.overworld.getBlockState(b).getValue(prop);
    }

    // W2: the switch sets LIT; a lit lamp lights pots within lampRadius, an unlit one or a farther pot gets nothing
    @Test void growLamp() {
        // The lamp is 2 east of near and 4 from far, so with the default lampRadius of 3.0 only
        // near is in reach.
        BlockPos near = spot(), lamp = near.east(2), far = near.west(2);
        ServerPlayer p = player("lamper", near);
        potted(p, near);
        potted(p, far);
        place(lamp, ModBlocks.GROW_LAMP.get());
        assertTrue(on(lamp, GrowLampBlock.LIT), "placed lit");
        use(p, lamp, ItemStack.EMPTY);
        assertEquals("Grow lamp off.", last(p));
        assertFalse(on(lamp, GrowLampBlock.LIT));
        // The unlit check gets a long wait; once the lamp is back on, 20 ticks are enough.
        GAME.tick(800);
        assertTrue(status(p, near).contains("light 0%"), "unlit lamp: " + last(p));
        use(p, lamp, ItemStack.EMPTY);
        assertEquals("Grow lamp on.", last(p));
        GAME.tick(20);
        assertTrue(status(p, near).contains("light 100%"), last(p));
        assertTrue(status(p, far).contains("light 0%"), "out of radius: " + last(p));
    }

    // W3: POWERED follows redstone; a powered fan airs a pot in its cone through grow gear, not past range, aside or through stone
    @Test void boxFan() {
        // pot is 3 south, inside the default fanRange of 5.0; far is 6 south, beyond it; aside is
        // 1 south but 2 east, off the cone.
        BlockPos fan = spot(), pot = fan.south(3), far = fan.south(6), aside = fan.south(1).east(2);
        ServerPlayer p = player("fanner", fan);
        for (BlockPos b : new BlockPos[] {pot, far, aside}) potted(p, b);
        GAME.overworld.setBlock(fan, ModBlocks.BOX_FAN.get().defaultBlockState()
                .setValue(BoxFanBlock.FACING, Direction.SOUTH), Block.UPDATE_ALL);
        // The drying rack directly in front of the fan is grow gear, so air is expected to pass
        // through it.
        place(fan.south(), ModBlocks.DRYING_RACK.get());
        GAME.tick(160);
        assertTrue(status(p, pot).contains("air 0%"), "unpowered: " + last(p));
        // A redstone block next to the fan powers it, and POWERED is checked straight after the
        // setBlock without ticking.
        place(fan.east(), Blocks.REDSTONE_BLOCK);
        assertTrue(on(fan, BoxFanBlock.POWERED));
        GAME.tick(20);
        assertFalse(status(p, pot).contains("air 0%"), "through gear: " + last(p));
        assertTrue(status(p, far).contains("air 0%"), "past range: " + last(p));
        assertTrue(status(p, aside).contains("air 0%"), "off the cone: " + last(p));
        // Stone put in the rack's place, on the same line, has to cut off the pot's air.
        place(fan.south(), Blocks.STONE);
        GAME.tick(160);
        assertTrue(status(p, pot).contains("air 0%"), "stone blocks: " + last(p));
        clear(fan.east());
        assertFalse(on(fan, BoxFanBlock.POWERED));
    }
}
