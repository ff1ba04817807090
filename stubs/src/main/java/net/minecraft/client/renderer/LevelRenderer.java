// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public class LevelRenderer {
    /**
     * Always full bright here, not the block's light.
     */
    public static int getLightColor(BlockGetter level, BlockPos pos) {
        return LightTexture.FULL_BRIGHT;
    }
}
