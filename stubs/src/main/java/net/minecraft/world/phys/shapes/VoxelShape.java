// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public abstract class VoxelShape {
    private final List<AABB> boxes;

    protected VoxelShape(List<AABB> boxes) { this.boxes = Collections.unmodifiableList(new ArrayList<>(boxes)); }

    public boolean isEmpty() { return boxes.isEmpty(); }

    public List<AABB> toAabbs() { return boxes; }

    public AABB bounds() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AABB b = boxes.get(0);
        for (AABB o : boxes) b = b.minmax(o);
        return b;
    }

    public double min(Direction.Axis axis) {
        if (boxes.isEmpty()) return Double.POSITIVE_INFINITY;
        double m = Double.POSITIVE_INFINITY;
        for (AABB b : boxes) m = Math.min(m, b.min(axis));
        return m;
    }

    public double max(Direction.Axis axis) {
        if (boxes.isEmpty()) return Double.NEGATIVE_INFINITY;
        double m = Double.NEGATIVE_INFINITY;
        for (AABB b : boxes) m = Math.max(m, b.max(axis));
        return m;
    }

    public VoxelShape move(double x, double y, double z) {
        List<AABB> l = new ArrayList<>();
        for (AABB b : boxes) l.add(b.move(x, y, z));
        return Shapes.of(l);
    }

    @Nullable
    public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        if (isEmpty()) return null;
        Vec3 d = to.subtract(from);
        if (d.lengthSqr() < 1.0E-7) return null;
        Vec3 probe = from.add(d.scale(0.001));
        for (AABB b : boxes) {
            if (b.move(pos).contains(probe)) {
                // When the ray starts inside a box, this stub gives the start point as the hit
                // location; the game gives the point a thousandth of the way along the ray.
                return new BlockHitResult(from, Direction.getNearest(d.x, d.y, d.z).getOpposite(), pos, true);
            }
        }
        return AABB.clip(boxes, from, to, pos);
    }

    @Override public String toString() { return "VoxelShape" + boxes; }
}
