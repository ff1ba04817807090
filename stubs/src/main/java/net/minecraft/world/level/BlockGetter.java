// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public interface BlockGetter {
    @Nullable
    BlockEntity getBlockEntity(BlockPos pos);

    @SuppressWarnings("unchecked")
    default <T extends BlockEntity> Optional<T> getBlockEntity(BlockPos pos, BlockEntityType<T> type) {
        BlockEntity be = getBlockEntity(pos);
        return be != null && be.getType() == type ? Optional.of((T) be) : Optional.empty();
    }

    BlockState getBlockState(BlockPos pos);

    FluidState getFluidState(BlockPos pos);

    default int getLightEmission(BlockPos pos) {
        return getBlockState(pos).getLightEmission(this, pos);
    }

    default int getMaxLightLevel() {
        return 15;
    }

    /**
     * Fixed at 384 here, so every getter spans -64 to 320, unlike Minecraft, where each
     * implementer supplies its own height and minimum build height.
     */
    default int getHeight() {
        return 384;
    }

    default int getMinBuildHeight() {
        return -64;
    }

    default int getMaxBuildHeight() {
        return getMinBuildHeight() + getHeight();
    }

    default boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight();
    }

    default BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        if (!from.equals(to)) {
            double sx = from.x - 1.0E-7 * (to.x - from.x), sy = from.y - 1.0E-7 * (to.y - from.y), sz = from.z - 1.0E-7 * (to.z - from.z);
            double ex = to.x + 1.0E-7 * (to.x - from.x), ey = to.y + 1.0E-7 * (to.y - from.y), ez = to.z + 1.0E-7 * (to.z - from.z);
            int x = (int) Math.floor(sx), y = (int) Math.floor(sy), z = (int) Math.floor(sz);
            BlockHitResult hit = clipAt(context, new BlockPos(x, y, z));
            if (hit != null) return hit;
            double dx = ex - sx, dy = ey - sy, dz = ez - sz;
            int stepX = (int) Math.signum(dx), stepY = (int) Math.signum(dy), stepZ = (int) Math.signum(dz);
            double deltaX = stepX == 0 ? Double.MAX_VALUE : stepX / dx;
            double deltaY = stepY == 0 ? Double.MAX_VALUE : stepY / dy;
            double deltaZ = stepZ == 0 ? Double.MAX_VALUE : stepZ / dz;
            double maxX = deltaX * (stepX > 0 ? 1.0 - (sx - Math.floor(sx)) : sx - Math.floor(sx));
            double maxY = deltaY * (stepY > 0 ? 1.0 - (sy - Math.floor(sy)) : sy - Math.floor(sy));
            double maxZ = deltaZ * (stepZ > 0 ? 1.0 - (sz - Math.floor(sz)) : sz - Math.floor(sz));
            while (maxX <= 1.0 || maxY <= 1.0 || maxZ <= 1.0) {
                if (maxX < maxY) {
                    if (maxX < maxZ) {
                        x += stepX;
                        maxX += deltaX;
                    } else {
                        z += stepZ;
                        maxZ += deltaZ;
                    }
                } else if (maxY < maxZ) {
                    y += stepY;
                    maxY += deltaY;
                } else {
                    z += stepZ;
                    maxZ += deltaZ;
                }
                hit = clipAt(context, new BlockPos(x, y, z));
                if (hit != null) return hit;
            }
        }
        Vec3 back = from.subtract(to);
        return BlockHitResult.miss(to, Direction.getNearest(back.x, back.y, back.z), BlockPos.containing(to.x, to.y, to.z));
    }

    @Nullable
    private BlockHitResult clipAt(ClipContext context, BlockPos pos) {
        BlockState state = getBlockState(pos);
        FluidState fluid = getFluidState(pos);
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        VoxelShape blockShape = context.getBlockShape(state, this, pos);
        BlockHitResult blockHit = blockShape.isEmpty() ? null : blockShape.clip(from, to, pos);
        VoxelShape fluidShape = context.getFluidShape(fluid, this, pos);
        BlockHitResult fluidHit = fluidShape.isEmpty() ? null : fluidShape.clip(from, to, pos);
        double b = blockHit == null ? Double.MAX_VALUE : from.distanceToSqr(blockHit.getLocation());
        double f = fluidHit == null ? Double.MAX_VALUE : from.distanceToSqr(fluidHit.getLocation());
        return b <= f ? blockHit : fluidHit;
    }
}
