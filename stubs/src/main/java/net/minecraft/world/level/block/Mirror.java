// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;

/**
 * Lacks the OctahedralGroup transform and the symbol component that Minecraft's Mirror keeps for
 * each constant.
 */
public enum Mirror implements StringRepresentable {
    NONE("none"), LEFT_RIGHT("left_right"), FRONT_BACK("front_back");

    private final String id;

    Mirror(String id) {
        this.id = id;
    }

    public int mirror(int rotation, int positionCount) {
        int half = positionCount / 2;
        int r = rotation > half ? rotation - positionCount : rotation;
        return switch (this) {
            case FRONT_BACK -> (positionCount - r) % positionCount;
            case LEFT_RIGHT -> (half - r + positionCount) % positionCount;
            default -> rotation;
        };
    }

    public Rotation getRotation(Direction d) {
        Direction.Axis axis = d.getAxis();
        return (this == LEFT_RIGHT && axis == Direction.Axis.Z) || (this == FRONT_BACK && axis == Direction.Axis.X)
                ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }

    public Direction mirror(Direction d) {
        if (this == FRONT_BACK && d.getAxis() == Direction.Axis.X) return d.getOpposite();
        if (this == LEFT_RIGHT && d.getAxis() == Direction.Axis.Z) return d.getOpposite();
        return d;
    }

    @Override
    public String getSerializedName() {
        return id;
    }
}
