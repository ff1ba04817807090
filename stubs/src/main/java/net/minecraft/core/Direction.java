// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public enum Direction implements StringRepresentable {
    DOWN(0, 1, -1, "down", AxisDirection.NEGATIVE, Axis.Y, new Vec3i(0, -1, 0)),
    UP(1, 0, -1, "up", AxisDirection.POSITIVE, Axis.Y, new Vec3i(0, 1, 0)),
    NORTH(2, 3, 2, "north", AxisDirection.NEGATIVE, Axis.Z, new Vec3i(0, 0, -1)),
    SOUTH(3, 2, 0, "south", AxisDirection.POSITIVE, Axis.Z, new Vec3i(0, 0, 1)),
    WEST(4, 5, 1, "west", AxisDirection.NEGATIVE, Axis.X, new Vec3i(-1, 0, 0)),
    EAST(5, 4, 3, "east", AxisDirection.POSITIVE, Axis.X, new Vec3i(1, 0, 0));

    private final int data3d;
    private final int oppositeIndex;
    private final int data2d;
    private final String name;
    private final Axis axis;
    /**
     * Stored, but with no getter here, whereas Minecraft exposes it through getAxisDirection.
     */
    private final AxisDirection axisDirection;
    private final Vec3i normal;

    Direction(int data3d, int oppositeIndex, int data2d, String name, AxisDirection axisDirection, Axis axis, Vec3i normal) {
        this.data3d = data3d; this.oppositeIndex = oppositeIndex; this.data2d = data2d; this.name = name;
        this.axis = axis; this.axisDirection = axisDirection; this.normal = normal;
    }

    private static final Direction[] BY_3D = {DOWN, UP, NORTH, SOUTH, WEST, EAST};
    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};

    public Direction getOpposite() { return BY_3D[oppositeIndex]; }
    public Axis getAxis() { return axis; }
    public String getName() { return name; }
    @Override public String getSerializedName() { return name; }
    public int getStepX() { return normal.getX(); }
    public int getStepY() { return normal.getY(); }
    public int getStepZ() { return normal.getZ(); }
    public Vector3f step() { return new Vector3f(getStepX(), getStepY(), getStepZ()); }
    public float toYRot() { return (float) ((data2d & 3) * 90); }

    public Direction getClockWise() {
        return switch (this) {
            case NORTH -> EAST; case SOUTH -> WEST; case WEST -> NORTH; case EAST -> SOUTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }
    public Direction getCounterClockWise() {
        return switch (this) {
            case NORTH -> WEST; case SOUTH -> EAST; case WEST -> SOUTH; case EAST -> NORTH;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }
    public Direction getClockWise(Axis a) {
        return switch (a) {
            case X -> (this == WEST || this == EAST) ? this : switch (this) { case NORTH -> DOWN; case DOWN -> SOUTH; case SOUTH -> UP; default -> NORTH; };
            case Y -> (this == UP || this == DOWN) ? this : getClockWise();
            case Z -> (this == NORTH || this == SOUTH) ? this : switch (this) { case EAST -> DOWN; case DOWN -> WEST; case WEST -> UP; default -> EAST; };
        };
    }
    public Direction getCounterClockWise(Axis a) {
        Direction d = getClockWise(a);
        return d.getClockWise(a).getClockWise(a);
    }

    public static Direction from2DDataValue(int v) { return BY_2D[Math.abs(v % BY_2D.length)]; }
    public static Direction fromYRot(double yRot) { return from2DDataValue(Mth.floor(yRot / 90.0 + 0.5) & 3); }
    @Nullable public static Direction byName(@Nullable String name) {
        if (name == null) return null;
        for (Direction d : values()) if (d.name.equals(name.toLowerCase(Locale.ROOT))) return d;
        return null;
    }
    public static Direction fromAxisAndDirection(Axis axis, AxisDirection dir) {
        return switch (axis) {
            case X -> dir == AxisDirection.POSITIVE ? EAST : WEST;
            case Y -> dir == AxisDirection.POSITIVE ? UP : DOWN;
            case Z -> dir == AxisDirection.POSITIVE ? SOUTH : NORTH;
        };
    }
    public static Direction get(AxisDirection dir, Axis axis) { return fromAxisAndDirection(axis, dir); }
    /**
     * Starts from negative infinity, so a zero vector gives DOWN, the first face with dot 0.
     * Minecraft starts from Float.MIN_VALUE and returns NORTH unless some dot product is positive.
     */
    public static Direction getNearest(double x, double y, double z) {
        Direction best = NORTH;
        double bestDot = Double.NEGATIVE_INFINITY;
        for (Direction d : BY_3D) {
            double dot = x * d.getStepX() + y * d.getStepY() + z * d.getStepZ();
            if (dot > bestDot) { bestDot = dot; best = d; }
        }
        return best;
    }
    public static Direction getNearest(float x, float y, float z) { return getNearest((double) x, (double) y, (double) z); }
    public static Direction getNearest(Vec3 v) { return getNearest(v.x, v.y, v.z); }
    public static Direction getRandom(RandomSource r) { return BY_3D[r.nextInt(BY_3D.length)]; }
    public static Stream<Direction> stream() { return Arrays.stream(BY_3D); }

    @Override public String toString() { return name; }

    public enum Axis implements StringRepresentable, Predicate<Direction> {
        X("x") {
            @Override public int choose(int x, int y, int z) { return x; }
            @Override public double choose(double x, double y, double z) { return x; }
        },
        Y("y") {
            @Override public int choose(int x, int y, int z) { return y; }
            @Override public double choose(double x, double y, double z) { return y; }
        },
        Z("z") {
            @Override public int choose(int x, int y, int z) { return z; }
            @Override public double choose(double x, double y, double z) { return z; }
        };

        public static final Axis[] VALUES = values();
        private final String name;

        Axis(String name) { this.name = name; }

        @Nullable public static Axis byName(String name) {
            for (Axis a : VALUES) if (a.name.equals(name)) return a;
            return null;
        }
        public String getName() { return name; }
        public Plane getPlane() { return this == Y ? Plane.VERTICAL : Plane.HORIZONTAL; }
        public abstract int choose(int x, int y, int z);
        public abstract double choose(double x, double y, double z);
        public static Axis getRandom(RandomSource r) { return VALUES[r.nextInt(VALUES.length)]; }
        @Override public boolean test(@Nullable Direction d) { return d != null && d.getAxis() == this; }
        @Override public String getSerializedName() { return name; }
        @Override public String toString() { return name; }
    }

    public enum AxisDirection {
        POSITIVE(1, "Towards positive"),
        NEGATIVE(-1, "Towards negative");

        /**
         * Has no getStep accessor here, unlike Minecraft, which exposes this value through
         * getStep.
         */
        private final int step;
        private final String name;

        AxisDirection(int step, String name) { this.step = step; this.name = name; }

        public String getName() { return name; }
        @Override public String toString() { return name; }
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(new Direction[]{NORTH, EAST, SOUTH, WEST}, new Axis[]{Axis.X, Axis.Z}),
        VERTICAL(new Direction[]{UP, DOWN}, new Axis[]{Axis.Y});

        private final Direction[] faces;
        private final Axis[] axis;

        Plane(Direction[] faces, Axis[] axis) { this.faces = faces; this.axis = axis; }

        @Override public boolean test(@Nullable Direction d) { return d != null && d.getAxis().getPlane() == this; }
        @Override public Iterator<Direction> iterator() { return Arrays.asList(faces).iterator(); }
        public Stream<Direction> stream() { return Arrays.stream(faces); }
        public int length() { return faces.length; }
    }
}
