/*
 * Tests the watering can, both filling it at water and watering a potted plant, and also the cases
 * where it refuses to act. Both tests share one static can stack, so each test sets its charges
 * before starting. fillAt places water at a chosen level and makes the player use the can while
 * looking at it. pot builds a pot with soil and, if asked, plants low-grade seeds in it. water
 * reads how much fluid is in the pot's tank.
 */
package com.obtetec.pgweed;

import static org.junit.jupiter.api.Assertions.*;

import com.obtetec.pgweed.registry.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import org.junit.jupiter.api.Test;

class WateringCanTest extends HostTest {
    /**
     * The stack is static and shared by both tests, so charges left by one test carry into the
     * next unless they are reset.
     */
    static ItemStack can = new ItemStack(ModItems.WATERING_CAN.get());
    /**
     * Reads the charge count from the stack's data component. Every test sets this component
     * first, so it is present when read.
     */
    static int charges() { return can.get(ModComponents.CHARGES.get()); }
    static void fillAt(ServerPlayer p, BlockPos w, int level) {
        // Level 0 is a source block, and any other level is flowing water, which is how refusals
        // gets flowing water with 1. Flag 3 tells neighbours about the change and also sends it to
        // clients.
        GAME.overworld.setBlock(w, Blocks.WATER.defaultBlockState().setValue(LiquidBlock.LEVEL, level), 3);
        p.lookAt(Vec3.atCenterOf(w));
        // useItem works on the stack held in the main hand, so the can has to be put there first.
        p.setItemInHand(InteractionHand.MAIN_HAND, can);
        p.gameMode.useItem(p, p.level(), can, InteractionHand.MAIN_HAND);
    }
    static BlockPos pot(ServerPlayer p, boolean plant) {
        BlockPos pos = spot();
        place(pos, ModBlocks.WEED_POT.get());
        // The soil goes into slot 0 through the block's item-handler capability. Passing false
        // means it is really inserted, not just simulated.
        GAME.overworld.getCapability(Capabilities.ItemHandler.BLOCK, pos, null)
                .insertItem(0, new ItemStack(ModItems.POTTING_SOIL.get()), false);
        if (plant) use(p, pos, new ItemStack(ModItems.SEEDS.get(Grade.LOW).get()));
        return pos;
    }
    static int water(BlockPos pos) {
        return GAME.overworld.getCapability(Capabilities.FluidHandler.BLOCK, pos, null).getFluidInTank(0).getAmount();
    }

    // W6: an empty can refills to 4 at a water source; each watering of a growing pot takes one
    @Test void fillAndWater() {
        BlockPos w = spot();
        ServerPlayer p = player("c", w.north());
        can.set(ModComponents.CHARGES.get(), 0);
        fillAt(p, w, 0);
        assertEquals(4, charges());
        BlockPos pos = pot(p, true);
        // The tank amount is read before watering, so the check below measures only what this one
        // watering adds.
        int before = water(pos);
        use(p, pos, can);
        assertEquals(3, charges());
        // One watering adds exactly 350 to the pot's tank and uses one charge, taking the can from
        // 4 to 3.
        assertEquals(before + 350, water(pos));
    }

    // W6: no fill from flowing water; no plant, cooldown, empty can
    @Test void refusals() {
        BlockPos w = spot();
        ServerPlayer p = player("d", w.north());
        can.set(ModComponents.CHARGES.get(), 1);
        fillAt(p, w, 1);
        // The can was set to 1 and stays at 1, because flowing water at level 1 does not refill
        // it.
        assertEquals(1, charges(), "flowing");
        // A pot with soil but no plant is refused, and using it costs no charge.
        use(p, pot(p, false), can);
        assertTrue(last(p).contains("nothing growing"));
        BlockPos pos = pot(p, true);
        // This watering spends the last charge.
        use(p, pos, can);
        // Nine ticks later the can is still on cooldown, so the last line the player saw is still
        // the one starting with "Watered".
        GAME.tick(9);
        use(p, pos, can);
        assertTrue(last(p).startsWith("Watered"), "cooldown");
        // After one more tick, 10 in total, the cooldown is over and the next use reports that the
        // can is empty.
        GAME.tick(1);
        use(p, pos, can);
        assertTrue(last(p).startsWith("The can's empty"));
    }
}
