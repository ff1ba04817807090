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
        // Here this always returns getRawBrightness, while the host returns 15 for positions
        // beyond the world's horizontal bounds.
        return getRawBrightness(pos, amount);
    }
}
