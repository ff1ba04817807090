// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.fluids;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import org.jetbrains.annotations.Nullable;

public final class FluidStack {
    public static final FluidStack EMPTY = new FluidStack((Void) null);

    @Nullable
    private final Fluid fluid;
    private int amount;

    private FluidStack(@Nullable Void unused) {
        this.fluid = null;
        this.amount = 0;
    }

    public FluidStack(Fluid fluid, int amount) {
        if (fluid == null) throw new NullPointerException("Fluid must not be null");
        this.fluid = fluid;
        this.amount = amount;
    }

    public FluidStack(Holder<Fluid> fluid, int amount) {
        this(fluid.value(), amount);
    }

    public static FluidStack of(Fluid fluid, int amount) { return new FluidStack(fluid, amount); }

    public Fluid getFluid() { return isEmpty() ? Fluids.EMPTY : fluid; }

    public int getAmount() { return isEmpty() ? 0 : amount; }

    public void setAmount(int amount) {
        if (this == EMPTY) throw new IllegalStateException("Can't modify the empty stack.");
        this.amount = amount;
    }

    public void grow(int amount) { setAmount(this.amount + amount); }

    public void shrink(int amount) { grow(-amount); }

    public boolean isEmpty() {
        return this == EMPTY || fluid == null || fluid == Fluids.EMPTY || amount <= 0;
    }

    public FluidStack copy() { return isEmpty() ? EMPTY : new FluidStack(fluid, amount); }

    public FluidStack copyWithAmount(int amount) { return isEmpty() ? EMPTY : new FluidStack(fluid, amount); }

    public FluidStack copyAndClear() {
        if (isEmpty()) return EMPTY;
        FluidStack copy = copy();
        setAmount(0);
        return copy;
    }

    public FluidStack split(int amount) {
        int taken = Math.min(amount, getAmount());
        FluidStack out = copyWithAmount(taken);
        if (!isEmpty()) shrink(taken);
        return out;
    }

    public boolean is(Fluid fluid) { return getFluid() == fluid; }

    public boolean is(Holder<Fluid> holder) { return getFluid() == holder.value(); }

    public boolean is(TagKey<Fluid> tag) {
        ResourceLocation id = BuiltInRegistries.FLUID.getKey(getFluid());
        return id != null && tag.contains(id);
    }

    public static boolean isSameFluid(FluidStack first, FluidStack second) { return first.is(second.getFluid()); }

    /**
     * Compares only the fluid, because this stub's stacks carry no data components, while NeoForge
     * also requires equal components.
     */
    public static boolean isSameFluidSameComponents(FluidStack first, FluidStack second) { return isSameFluid(first, second); }

    public static boolean matches(FluidStack first, FluidStack second) {
        if (first == second) return true;
        return first.getAmount() == second.getAmount() && isSameFluidSameComponents(first, second);
    }

    @Override
    public String toString() {
        return getAmount() + " " + BuiltInRegistries.FLUID.getKey(getFluid());
    }
}
