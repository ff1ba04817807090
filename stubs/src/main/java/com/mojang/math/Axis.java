// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@FunctionalInterface
public interface Axis {
    /**
     * Minecraft's negative axes XN, YN and ZN are missing here.
     */
    Axis XP = f -> new Quaternionf().rotationX(f);
    Axis YP = f -> new Quaternionf().rotationY(f);
    Axis ZP = f -> new Quaternionf().rotationZ(f);

    static Axis of(Vector3f axis) {
        return f -> new Quaternionf().rotationAxis(f, axis);
    }

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) {
        return rotation(degrees * ((float) Math.PI / 180F));
    }
}
