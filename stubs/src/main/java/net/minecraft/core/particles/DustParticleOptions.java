// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.core.particles;

import net.minecraft.util.Mth;
import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    private final Vector3f color;
    /**
     * Clamped but never exposed, whereas the game offers getScale.
     */
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = color;
        this.scale = Mth.clamp(scale, 0.01F, 4.0F);
    }

    @Override public ParticleType<DustParticleOptions> getType() { return ParticleTypes.DUST; }

    public Vector3f getColor() { return color; }
}
