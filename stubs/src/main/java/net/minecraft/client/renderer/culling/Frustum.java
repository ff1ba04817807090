// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;
import org.joml.Matrix4f;

/** Stand-in: sees everything. */
public class Frustum {
    public Frustum(Matrix4f frustum, Matrix4f projection) {}

    public void prepare(double camX, double camY, double camZ) {}

    public boolean isVisible(AABB box) { return true; }
}
