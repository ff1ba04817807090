/*
 * Checks how the pot, drying rack and trimmer, and the items that carry fluid, accept and hand out
 * stacks and fluid through NeoForge's item and fluid handler capabilities. The world is driven
 * only through HostTest's helpers and GAME.tick. Each test first shortens the relevant timers with
 * cfg, so that a few hundred ticks cover a whole cycle. The values set here stay in effect for
 * whatever runs later in the same GAME.
 */
package com.obtetec.pgweed;

import static net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction.EXECUTE;
import static org.junit.jupiter.api.Assertions.*;

import com.obtetec.pgweed.registry.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandler;
import org.junit.jupiter.api.Test;

class CapabilityTest extends HostTest {
    /**
     * The cast to IntValue means k must name an integer key of Config.SPEC, or the call throws
     * ClassCastException.
     */
    static void cfg(String k, int v) { ((ModConfigSpec.IntValue) Config.SPEC.getValue(k)).set(v); }
    /**
     * The block is placed first because the capability is looked up from the world at p; the null
     * context asks for the handler that belongs to no side.
     */
    static IItemHandler items(BlockPos p, Block b) {
        place(p, b);
        return GAME.overworld.getCapability(Capabilities.ItemHandler.BLOCK, p, null);
    }
    static ItemStack s(Item i, int n) { return new ItemStack(i, n); }
    static FluidStack wat(int mb) { return new FluidStack(Fluids.WATER, mb); }
    static FluidStack food(int mb) { return new FluidStack(ModFluids.PLANT_FOOD.get(), mb); }
    static IFluidHandler fl(ItemStack st) { return st.getCapability(Capabilities.FluidHandler.ITEM); }

    // W8: pot: soil bag and seeds in, fill only while growing, no drain, harvest out
    @Test void pot() {
        cfg("growing.stageSeconds", 10);
        BlockPos pos = spot();
        IItemHandler h = items(pos, ModBlocks.WEED_POT.get());
        IFluidHandler f = GAME.overworld.getCapability(Capabilities.FluidHandler.BLOCK, pos, null);
        Item seeds = ModItems.SEEDS.get(Grade.LOW).get(), soil = ModItems.POTTING_SOIL.get();
        // With no soil in the pot, slot 0 refuses seeds and hands the single seed back.
        assertEquals(1, h.insertItem(0, s(seeds, 1), false).getCount(), "no grower");
        assertEquals(0, f.fill(wat(500), EXECUTE), "not growing");
        assertTrue(h.insertItem(0, s(soil, 1), false).isEmpty());
        // A second bag comes back whole, so the pot keeps only one bag in reserve.
        assertEquals(1, h.insertItem(0, s(soil, 1), false).getCount(), "reserve");
        // Planting goes through a player's right-click with seeds, not through the item handler.
        use(player("g", pos.north()), pos, s(seeds, 1));
        // Offered 1005 mB, the pot takes exactly 1000, which is its cap while growing, and the
        // drain that follows gives nothing back.
        assertEquals(1000, f.fill(food(1005), EXECUTE));
        assertTrue(f.drain(100, EXECUTE).isEmpty());
        place(pos.east(), ModBlocks.GROW_LAMP.get());
        // At stageSeconds 10, 800 ticks is 40 seconds of game time, enough for the lamp-fed pot to
        // reach harvest and put one item in slot 1.
        GAME.tick(800);
        assertEquals(1, h.extractItem(1, 1, false).getCount());
        // Of 3 seeds inserted, 2 come back: one replants the pot and the rest are refused.
        assertEquals(2, h.insertItem(0, s(seeds, 3), false).getCount(), "replant");
        assertEquals(500, f.fill(wat(5000), EXECUTE));
    }

    // W8: rack: fresh in, dry out; trimmer: one bale while free, bags out
    @Test void rackAndTrimmer() {
        cfg("processing.drySeconds", 5);
        cfg("processing.trimSeconds", 1);
        IItemHandler r = items(spot(), ModBlocks.DRYING_RACK.get()), t = items(spot(), ModBlocks.WEED_TRIMMER.get());
        Item dry = ModItems.DRY.get(Grade.HIGH).get();
        // Of 3 fresh high-grade items, 2 come back, so the rack takes one at a time, and a further
        // fresh item of another grade is also refused.
        assertEquals(2, r.insertItem(0, s(ModItems.FRESH.get(Grade.HIGH).get(), 3), false).getCount());
        assertEquals(1, r.insertItem(0, s(ModItems.FRESH.get(Grade.LOW).get(), 1), false).getCount());
        // Slot 1 accepts nothing, and slot 0 yields nothing while its item is still fresh.
        assertEquals(1, r.insertItem(1, s(dry, 1), false).getCount());
        assertTrue(r.extractItem(0, 1, false).isEmpty(), "fresh");
        // While the trimmer is free it takes one item from a stack of 2; once busy, it takes none.
        assertEquals(1, t.insertItem(0, s(dry, 2), false).getCount());
        assertEquals(2, t.insertItem(0, s(dry, 2), false).getCount(), "busy");
        // 100 ticks is 5 seconds, the configured drySeconds, so the item on the rack has dried by
        // now.
        GAME.tick(100);
        assertTrue(r.extractItem(0, 1, false).is(dry));
        // Slot 1 hands out 3 at once and still holds a high-grade bag afterwards, so one trimmed
        // item yields more than 3 bags.
        assertEquals(3, t.extractItem(1, 3, false).getCount());
        assertTrue(t.extractItem(1, 9, false).is(ModItems.BAG.get(Grade.HIGH).get()));
    }

    // W8: water / plant food items move their own fluid, the can whole charges
    @Test void itemFluids() {
        ItemStack w = s(ModItems.FRESH_WATER.get(), 1), can = s(ModItems.WATERING_CAN.get(), 1);
        // The fresh water item holds 300 mB: draining 305 gives 300, and filling with 1000
        // afterwards takes only 300.
        assertEquals(300, fl(w).drain(305, EXECUTE).getAmount());
        assertEquals(300, fl(w).fill(wat(1000), EXECUTE));
        IFluidHandler pf = fl(s(ModItems.PLANT_FOOD.get(), 1));
        // A drain by FluidStack must match the fluid: water asked of plant food gives nothing,
        // food gives 100, and 2400 is left.
        assertTrue(pf.drain(wat(100), EXECUTE).isEmpty());
        assertEquals(100, pf.drain(food(100), EXECUTE).getAmount());
        assertEquals(2400, pf.getFluidInTank(0).getAmount());
        // fl is called afresh each time, so each handler sees the stack as the last call left it;
        // the can moves fluid in 350 mB steps, so draining 349 gives nothing, draining 1000 gives
        // 700 and filling 500 takes 350.
        assertTrue(fl(can).drain(349, EXECUTE).isEmpty());
        assertEquals(700, fl(can).drain(1000, EXECUTE).getAmount());
        assertEquals(350, fl(can).fill(wat(500), EXECUTE));
        assertEquals(3, can.get(ModComponents.CHARGES.get()));
    }
}
