// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;
import org.joml.Matrix4f;

public class Frustum {
    /**
     * Ignores both matrices here.
     */
    public Frustum(Matrix4f frustum, Matrix4f projection) {}
}
