// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.core;

import io.netty.buffer.ByteBuf;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    public static final StreamCodec<ByteBuf, BlockPos> STREAM_CODEC = new StreamCodec<ByteBuf, BlockPos>() {
        @Override public BlockPos decode(ByteBuf buf) { return BlockPos.of(buf.readLong()); }
        @Override public void encode(ByteBuf buf, BlockPos pos) { buf.writeLong(pos.asLong()); }
    };

    private static final int PACKED_XZ = 26;
    private static final int PACKED_Y = 12;
    private static final long MASK_XZ = (1L << PACKED_XZ) - 1L;
    private static final long MASK_Y = (1L << PACKED_Y) - 1L;
    private static final int Z_OFFSET = PACKED_Y;
    private static final int X_OFFSET = PACKED_Y + PACKED_XZ;

    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public BlockPos(Vec3i v) { this(v.getX(), v.getY(), v.getZ()); }

    public static long offset(long packed, Direction d) { return offset(packed, d.getStepX(), d.getStepY(), d.getStepZ()); }
    public static long offset(long packed, int dx, int dy, int dz) {
        return asLong(getX(packed) + dx, getY(packed) + dy, getZ(packed) + dz);
    }
    public static int getX(long packed) { return (int) (packed << (64 - X_OFFSET - PACKED_XZ) >> (64 - PACKED_XZ)); }
    public static int getY(long packed) { return (int) (packed << (64 - PACKED_Y) >> (64 - PACKED_Y)); }
    public static int getZ(long packed) { return (int) (packed << (64 - Z_OFFSET - PACKED_XZ) >> (64 - PACKED_XZ)); }
    public static BlockPos of(long packed) { return new BlockPos(getX(packed), getY(packed), getZ(packed)); }
    public static BlockPos containing(double x, double y, double z) { return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z)); }
    public static BlockPos containing(Position p) { return containing(p.x(), p.y(), p.z()); }
    public static BlockPos min(BlockPos a, BlockPos b) {
        return new BlockPos(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), Math.min(a.getZ(), b.getZ()));
    }
    public static BlockPos max(BlockPos a, BlockPos b) {
        return new BlockPos(Math.max(a.getX(), b.getX()), Math.max(a.getY(), b.getY()), Math.max(a.getZ(), b.getZ()));
    }
    public long asLong() { return asLong(getX(), getY(), getZ()); }
    public static long asLong(int x, int y, int z) {
        long l = 0L;
        l |= ((long) x & MASK_XZ) << X_OFFSET;
        l |= ((long) y & MASK_Y);
        return l | ((long) z & MASK_XZ) << Z_OFFSET;
    }

    @Override public BlockPos offset(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
    }
    public Vec3 getCenter() { return Vec3.atCenterOf(this); }
    @Override public BlockPos offset(Vec3i v) { return offset(v.getX(), v.getY(), v.getZ()); }
    @Override public BlockPos subtract(Vec3i v) { return offset(-v.getX(), -v.getY(), -v.getZ()); }
    @Override public BlockPos multiply(int f) { return f == 1 ? this : new BlockPos(getX() * f, getY() * f, getZ() * f); }
    @Override public BlockPos above() { return relative(Direction.UP); }
    @Override public BlockPos above(int n) { return relative(Direction.UP, n); }
    @Override public BlockPos below() { return relative(Direction.DOWN); }
    @Override public BlockPos below(int n) { return relative(Direction.DOWN, n); }
    @Override public BlockPos north() { return relative(Direction.NORTH); }
    @Override public BlockPos north(int n) { return relative(Direction.NORTH, n); }
    @Override public BlockPos south() { return relative(Direction.SOUTH); }
    @Override public BlockPos south(int n) { return relative(Direction.SOUTH, n); }
    @Override public BlockPos west() { return relative(Direction.WEST); }
    @Override public BlockPos west(int n) { return relative(Direction.WEST, n); }
    @Override public BlockPos east() { return relative(Direction.EAST); }
    @Override public BlockPos east(int n) { return relative(Direction.EAST, n); }
    @Override public BlockPos relative(Direction d) { return relative(d, 1); }
    @Override public BlockPos relative(Direction d, int n) {
        return n == 0 ? this : new BlockPos(getX() + d.getStepX() * n, getY() + d.getStepY() * n, getZ() + d.getStepZ() * n);
    }
    @Override public BlockPos relative(Direction.Axis axis, int n) {
        if (n == 0) return this;
        return new BlockPos(getX() + (axis == Direction.Axis.X ? n : 0), getY() + (axis == Direction.Axis.Y ? n : 0), getZ() + (axis == Direction.Axis.Z ? n : 0));
    }
    @Override public BlockPos cross(Vec3i o) {
        return new BlockPos(getY() * o.getZ() - getZ() * o.getY(), getZ() * o.getX() - getX() * o.getZ(), getX() * o.getY() - getY() * o.getX());
    }
    public BlockPos immutable() { return this; }

    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        return betweenClosed(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), Math.min(a.getZ(), b.getZ()),
                Math.max(a.getX(), b.getX()), Math.max(a.getY(), b.getY()), Math.max(a.getZ(), b.getZ()));
    }

    public static Iterable<BlockPos> betweenClosed(int x1, int y1, int z1, int x2, int y2, int z2) {
        List<BlockPos> out = new ArrayList<>();
        // Varies x fastest, then z, then y, and returns separate new positions. Minecraft also
        // varies x fastest but then y, then z, and lazily yields one reused mutable position that
        // callers must copy with immutable() before keeping it.
        for (int y = y1; y <= y2; y++)
            for (int z = z1; z <= z2; z++)
                for (int x = x1; x <= x2; x++) out.add(new BlockPos(x, y, z));
        return out;
    }
    public static Stream<BlockPos> betweenClosedStream(BlockPos a, BlockPos b) {
        List<BlockPos> l = new ArrayList<>();
        betweenClosed(a, b).forEach(l::add);
        return l.stream();
    }
    public static Stream<BlockPos> betweenClosedStream(AABB box) {
        return betweenClosedStream(containing(box.minX, box.minY, box.minZ), containing(box.maxX, box.maxY, box.maxZ));
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { this(0, 0, 0); }
        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }
        public MutableBlockPos(double x, double y, double z) { this(Mth.floor(x), Mth.floor(y), Mth.floor(z)); }

        @Override public BlockPos offset(int dx, int dy, int dz) { return super.offset(dx, dy, dz).immutable(); }
        @Override public BlockPos multiply(int f) { return super.multiply(f).immutable(); }
        @Override public BlockPos relative(Direction d, int n) { return super.relative(d, n).immutable(); }
        @Override public BlockPos relative(Direction.Axis a, int n) { return super.relative(a, n).immutable(); }
        @Override public BlockPos immutable() { return new BlockPos(this); }

        public MutableBlockPos set(int x, int y, int z) { setX(x); setY(y); setZ(z); return this; }
        public MutableBlockPos set(double x, double y, double z) { return set(Mth.floor(x), Mth.floor(y), Mth.floor(z)); }
        public MutableBlockPos set(Vec3i v) { return set(v.getX(), v.getY(), v.getZ()); }
        public MutableBlockPos set(long packed) { return set(getX(packed), getY(packed), getZ(packed)); }
        public MutableBlockPos move(Direction d) { return move(d, 1); }
        public MutableBlockPos move(Direction d, int n) { return set(getX() + d.getStepX() * n, getY() + d.getStepY() * n, getZ() + d.getStepZ() * n); }
        public MutableBlockPos move(int dx, int dy, int dz) { return set(getX() + dx, getY() + dy, getZ() + dz); }
        public MutableBlockPos move(Vec3i v) { return move(v.getX(), v.getY(), v.getZ()); }
        public MutableBlockPos clamp(Direction.Axis axis, int min, int max) {
            return switch (axis) {
                case X -> set(Mth.clamp(getX(), min, max), getY(), getZ());
                case Y -> set(getX(), Mth.clamp(getY(), min, max), getZ());
                case Z -> set(getX(), getY(), Mth.clamp(getZ(), min, max));
            };
        }
        @Override public MutableBlockPos setX(int x) { super.setX(x); return this; }
        @Override public MutableBlockPos setY(int y) { super.setY(y); return this; }
        @Override public MutableBlockPos setZ(int z) { super.setZ(z); return this; }
    }
}
