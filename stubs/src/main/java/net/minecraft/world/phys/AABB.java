// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.phys;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import org.jetbrains.annotations.Nullable;

public class AABB {
    private static final double EPSILON = 1.0E-7;

    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2); this.minY = Math.min(y1, y2); this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2); this.maxY = Math.max(y1, y2); this.maxZ = Math.max(z1, z2);
    }
    public AABB(BlockPos pos) { this(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1); }
    public AABB(Vec3 a, Vec3 b) { this(a.x, a.y, a.z, b.x, b.y, b.z); }

    public double min(Direction.Axis a) { return a.choose(minX, minY, minZ); }
    public double max(Direction.Axis a) { return a.choose(maxX, maxY, maxZ); }

    public AABB expandTowards(Vec3 v) { return expandTowards(v.x, v.y, v.z); }
    public AABB expandTowards(double x, double y, double z) {
        double x1 = minX, y1 = minY, z1 = minZ, x2 = maxX, y2 = maxY, z2 = maxZ;
        if (x < 0.0) x1 += x; else if (x > 0.0) x2 += x;
        if (y < 0.0) y1 += y; else if (y > 0.0) y2 += y;
        if (z < 0.0) z1 += z; else if (z > 0.0) z2 += z;
        return new AABB(x1, y1, z1, x2, y2, z2);
    }
    public AABB inflate(double x, double y, double z) { return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z); }
    public AABB inflate(double v) { return inflate(v, v, v); }
    public AABB minmax(AABB o) {
        return new AABB(Math.min(minX, o.minX), Math.min(minY, o.minY), Math.min(minZ, o.minZ),
                Math.max(maxX, o.maxX), Math.max(maxY, o.maxY), Math.max(maxZ, o.maxZ));
    }
    public AABB move(double x, double y, double z) { return new AABB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z); }
    public AABB move(BlockPos p) { return move(p.getX(), p.getY(), p.getZ()); }
    public AABB move(Vec3 v) { return move(v.x, v.y, v.z); }

    public boolean intersects(AABB o) { return intersects(o.minX, o.minY, o.minZ, o.maxX, o.maxY, o.maxZ); }
    public boolean intersects(double x1, double y1, double z1, double x2, double y2, double z2) {
        return minX < x2 && maxX > x1 && minY < y2 && maxY > y1 && minZ < z2 && maxZ > z1;
    }
    public boolean intersects(Vec3 a, Vec3 b) {
        return intersects(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z), Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z));
    }
    public boolean contains(Vec3 v) { return contains(v.x, v.y, v.z); }
    public boolean contains(double x, double y, double z) {
        return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ;
    }
    public double getXsize() { return maxX - minX; }
    public double getYsize() { return maxY - minY; }
    public double getZsize() { return maxZ - minZ; }
    public boolean isInfinite() { return Double.isInfinite(minX) || Double.isInfinite(minY) || Double.isInfinite(minZ) || Double.isInfinite(maxX) || Double.isInfinite(maxY) || Double.isInfinite(maxZ); }
    public Vec3 getCenter() { return new Vec3(Mth.lerp(0.5, minX, maxX), Mth.lerp(0.5, minY, maxY), Mth.lerp(0.5, minZ, maxZ)); }
    public double distanceToSqr(Vec3 v) {
        double dx = Math.max(Math.max(minX - v.x, v.x - maxX), 0.0);
        double dy = Math.max(Math.max(minY - v.y, v.y - maxY), 0.0);
        double dz = Math.max(Math.max(minZ - v.z, v.z - maxZ), 0.0);
        return dx * dx + dy * dy + dz * dz;
    }

    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        Hit h = clipBox(this, from, to);
        if (h == null) return Optional.empty();
        return Optional.of(h.location);
    }

    @Nullable
    public static BlockHitResult clip(Iterable<AABB> boxes, Vec3 from, Vec3 to, BlockPos pos) {
        Hit best = null;
        for (AABB box : boxes) {
            Hit h = clipBox(box.move(pos), from, to);
            if (h != null && (best == null || h.t < best.t)) best = h;
        }
        return best == null ? null : new BlockHitResult(best.location, best.face, pos, false);
    }

    private record Hit(double t, Vec3 location, Direction face) {}

    @Nullable
    private static Hit clipBox(AABB b, Vec3 from, Vec3 to) {
        double dx = to.x - from.x, dy = to.y - from.y, dz = to.z - from.z;
        double tMin = 0.0, tMax = 1.0;
        Direction face = null;
        double[] d = {dx, dy, dz};
        double[] o = {from.x, from.y, from.z};
        double[] lo = {b.minX, b.minY, b.minZ};
        double[] hi = {b.maxX, b.maxY, b.maxZ};
        Direction[] negFace = {Direction.WEST, Direction.DOWN, Direction.NORTH};
        Direction[] posFace = {Direction.EAST, Direction.UP, Direction.SOUTH};
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < EPSILON) {
                if (o[i] < lo[i] || o[i] > hi[i]) return null;
                continue;
            }
            double t1 = (lo[i] - o[i]) / d[i];
            double t2 = (hi[i] - o[i]) / d[i];
            Direction f1 = negFace[i];
            if (t1 > t2) { double tmp = t1; t1 = t2; t2 = tmp; f1 = posFace[i]; }
            if (t1 > tMin) { tMin = t1; face = f1; }
            if (t2 < tMax) tMax = t2;
            if (tMin > tMax) return null;
        }
        if (face == null) return null;
        return new Hit(tMin, new Vec3(from.x + dx * tMin, from.y + dy * tMin, from.z + dz * tMin), face);
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AABB a)) return false;
        return Double.compare(a.minX, minX) == 0 && Double.compare(a.minY, minY) == 0 && Double.compare(a.minZ, minZ) == 0
                && Double.compare(a.maxX, maxX) == 0 && Double.compare(a.maxY, maxY) == 0 && Double.compare(a.maxZ, maxZ) == 0;
    }
    @Override public int hashCode() {
        return java.util.Objects.hash(minX, minY, minZ, maxX, maxY, maxZ);
    }
    @Override public String toString() {
        return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]";
    }
}
