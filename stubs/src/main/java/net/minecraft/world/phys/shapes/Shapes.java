// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    public static final double EPSILON = 1.0E-7;
    private static final VoxelShape EMPTY = new Simple(List.of());
    private static final VoxelShape BLOCK = new Simple(List.of(new AABB(0.0, 0.0, 0.0, 1.0, 1.0, 1.0)));

    private Shapes() {}

    public static VoxelShape empty() { return EMPTY; }
    public static VoxelShape block() { return BLOCK; }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        if (x1 > x2 || y1 > y2 || z1 > z2) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        return create(x1, y1, z1, x2, y2, z2);
    }

    public static VoxelShape create(double x1, double y1, double z1, double x2, double y2, double z2) {
        if (x2 - x1 < EPSILON || y2 - y1 < EPSILON || z2 - z1 < EPSILON) return EMPTY;
        if (x1 == 0.0 && y1 == 0.0 && z1 == 0.0 && x2 == 1.0 && y2 == 1.0 && z2 == 1.0) return BLOCK;
        return new Simple(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }

    public static VoxelShape create(AABB b) { return create(b.minX, b.minY, b.minZ, b.maxX, b.maxY, b.maxZ); }

    /**
     * This stub only concatenates the two box lists, so overlaps survive in toAabbs; the game
     * joins both into one voxel grid and returns merged boxes.
     */
    public static VoxelShape or(VoxelShape a, VoxelShape b) {
        if (a.isEmpty()) return b;
        if (b.isEmpty()) return a;
        List<AABB> l = new ArrayList<>(a.toAabbs());
        l.addAll(b.toAabbs());
        return new Simple(l);
    }

    public static VoxelShape or(VoxelShape first, VoxelShape... rest) {
        VoxelShape r = first;
        for (VoxelShape s : rest) r = or(r, s);
        return r;
    }

    public static VoxelShape of(List<AABB> boxes) { return boxes.isEmpty() ? EMPTY : new Simple(boxes); }

    private static final class Simple extends VoxelShape {
        Simple(List<AABB> boxes) { super(boxes); }
    }
}
