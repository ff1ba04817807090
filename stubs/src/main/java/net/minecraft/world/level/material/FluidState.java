// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.level.material;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateHolder;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.fluids.FluidType;

public final class FluidState extends StateHolder<Fluid, FluidState> {
    public FluidState(Fluid owner, Map<Property<?>, Comparable<?>> values) {
        super(owner, values);
    }

    public Fluid getType() {
        return owner;
    }

    public int getAmount() {
        return owner.getAmount(this);
    }

    public boolean isSource() {
        return owner.isSource(this);
    }

    public boolean isEmpty() {
        return owner.isEmpty();
    }

    public float getHeight(BlockGetter level, BlockPos pos) {
        return owner.getHeight(this, level, pos);
    }

    public float getOwnHeight() {
        return owner.getOwnHeight(this);
    }

    public Vec3 getFlow(BlockGetter level, BlockPos pos) {
        return owner.getFlow(level, pos, this);
    }

    public BlockState createLegacyBlock() {
        return owner.createLegacyBlock(this);
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) {
        return owner.getShape(this, level, pos);
    }

    public boolean is(TagKey<Fluid> tag) {
        return owner.is(tag);
    }

    public boolean is(Fluid fluid) {
        return owner == fluid;
    }

    public boolean is(Holder<Fluid> holder) {
        return holder.value() == owner;
    }

    public boolean isRandomlyTicking() {
        return owner.isRandomlyTicking();
    }

    public float getExplosionResistance() {
        return owner.getExplosionResistance();
    }

    public FluidType getFluidType() {
        return owner.getFluidType();
    }
}
