// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.phys.AABB;

public interface LevelReader extends BlockGetter {
    boolean isClientSide();

    RegistryAccess registryAccess();

    int getBrightness(LightLayer layer, BlockPos pos);

    int getRawBrightness(BlockPos pos, int amount);

    int getSkyDarken();

    default boolean canSeeSky(BlockPos pos) {
        return getBrightness(LightLayer.SKY, pos) >= getMaxLightLevel();
    }

    default int getMaxLocalRawBrightness(BlockPos pos) {
        return getMaxLocalRawBrightness(pos, getSkyDarken());
    }

    default int getMaxLocalRawBrightness(BlockPos pos, int amount) {
        return getRawBrightness(pos, amount);
    }

    default boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    default boolean isWaterAt(BlockPos pos) {
        return getFluidState(pos).is(FluidTags.WATER);
    }

    default boolean containsAnyLiquid(AABB box) {
        int x0 = (int) Math.floor(box.minX), x1 = (int) Math.ceil(box.maxX);
        int y0 = (int) Math.floor(box.minY), y1 = (int) Math.ceil(box.maxY);
        int z0 = (int) Math.floor(box.minZ), z1 = (int) Math.ceil(box.maxZ);
        for (int x = x0; x < x1; x++)
            for (int y = y0; y < y1; y++)
                for (int z = z0; z < z1; z++)
                    if (!getFluidState(new BlockPos(x, y, z)).isEmpty()) return true;
        return false;
    }

    default boolean hasChunkAt(BlockPos pos) {
        return !isOutsideBuildHeight(pos);
    }

    default int getSeaLevel() {
        return 63;
    }
}
