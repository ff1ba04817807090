package com.obtetec.pgweed.capability;

import com.obtetec.pgweed.Tuning;
import com.obtetec.pgweed.blockentity.WeedPotBlockEntity;
import com.obtetec.pgweed.item.PourItem;
import com.obtetec.pgweed.registry.ModFluids;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

/**
 * The pot's two tanks as a block fluid store: tank 0 holds water, tank 1
 * plant food, each up to 100 points of 10 mB. Filling only works while a plant
 * is growing and stores only what room allows; draining always yields nothing.
 */
public class PotFluidHandler implements IFluidHandler {

    private final WeedPotBlockEntity pot;

    public PotFluidHandler(WeedPotBlockEntity pot) {
        this.pot = pot;
    }

    private static boolean isWater(FluidStack f) {
        return !f.isEmpty() && f.is(FluidTags.WATER);
    }

    private static boolean isFood(FluidStack f) {
        return !f.isEmpty() && f.getFluid().isSame(ModFluids.PLANT_FOOD.get());
    }

    @Override
    public int getTanks() {
        return 2;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        // Any tank index other than 0 reads the plant food level.
        int p = tank == 0 ? pot.water() : pot.nutrients();
        if (p <= 0) return FluidStack.EMPTY;
        // Levels are kept in points, so 100 points report as 1000 mB.
        return new FluidStack(tank == 0 ? Fluids.WATER
                        : ModFluids.PLANT_FOOD.get(), p * ModFluids.MB_PER_POINT);
    }

    @Override
    public int getTankCapacity(int tank) {
        // This is 100 points times 10 mB, the same for both tanks.
        return 1000;
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack f) {
        return tank == 0 ? isWater(f) : isFood(f);
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (!pot.isGrowing()) return 0; // fluids are accepted only while a plant grows
        PourItem.Fluid kind;
        int room;
        // The tank is chosen by the fluid itself; the tank index a caller has in mind is not
        // consulted.
        if (isWater(resource)) {
            kind = PourItem.Fluid.WATER;
            room = Tuning.WATER.max() - pot.water();
        } else if (isFood(resource)) {
            kind = PourItem.Fluid.NUTRIENTS;
            room = Tuning.NUTRIENTS.max() - pot.nutrients();
        } else return 0;
        // Only whole points are taken. 255 mB gives 25 points and reports 250 mB; a full tank or
        // less than 10 mB gives 0.
        int add = Math.min(room, resource.getAmount() / ModFluids.MB_PER_POINT);
        if (add <= 0) return 0;
        // A simulated fill leaves the pot untouched.
        if (action.execute()) pot.receiveFluid(kind, add);
        return add * ModFluids.MB_PER_POINT;
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        return FluidStack.EMPTY; // the tanks cannot be drained
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        return FluidStack.EMPTY;
    }
}
