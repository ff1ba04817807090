package com.obtetec.pgweed.blockentity;

import com.obtetec.pgweed.Config;
import com.obtetec.pgweed.Tuning;
import com.obtetec.pgweed.block.BoxFanBlock;
import com.obtetec.pgweed.registry.ModBlockEntities;
import com.obtetec.pgweed.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * While powered, the fan blows every ten ticks over growing pots in the cone in front of it.
 */
public class BoxFanBlockEntity extends BlockEntity {

    public BoxFanBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BOX_FAN.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, BoxFanBlockEntity fan) {
        // Adding the position's hash staggers fans so they don't all fire on the same tick. Each
        // fan still fires once every ten ticks.
        if (!state.getValue(BoxFanBlock.POWERED) || (level.getGameTime() + pos.hashCode()) % 10 != 0) {
            return;
        }
        Direction facing = state.getValue(BoxFanBlock.FACING);
        // Only the horizontal facing counts; the cone never tilts up or down.
        Vec3 dir = new Vec3(facing.getStepX(), 0, facing.getStepZ());
        // 0.3 of a block out from the centre and a touch below it.
        Vec3 face = Vec3.atCenterOf(pos).add(dir.scale(0.3)).add(0, -0.05, 0); // the blade
        double range = Config.fanRange();
        // Rounded up so the cube covers the whole sphere. A range of 4.5 gives a reach of 5, an
        // 11×11×11 cube.
        int reach = (int) Math.ceil(range);
        for (BlockPos p : BlockPos.betweenClosed(pos.offset(-reach, -reach, -reach),
                pos.offset(reach, reach, reach))) {
            if (p.equals(pos) || !level.isLoaded(p)
                    || !(level.getBlockEntity(p) instanceof WeedPotBlockEntity pot) || !pot.isGrowing()) {
                continue;
            }
            // Aimed three quarters of the way up the pot block.
            Vec3 plant = new Vec3(p.getX() + 0.5, p.getY() + 0.75, p.getZ() + 0.5);
            Vec3 to = plant.subtract(face);
            // A near-zero distance is skipped before the division. A dot product above 0.8 keeps a
            // cone about 37° either side of the facing.
            double dist = to.length();
            // Straight line only: a plant inside the cone but behind a solid block is sheltered.
            if (dist > range || dist < 0.001 || to.scale(1.0 / dist).dot(dir) <= Tuning.FAN_CONE_DOT
                    || !clearAir(level, face, plant, pos, p)) {
                continue;
            }
            pot.receiveWind(Tuning.FAN_FEED);
        }
    }

    // Steps along the ray at a fifth of a block and checks each point against the
    // collision shape of the block it falls in.
    private static boolean clearAir(Level level, Vec3 from, Vec3 to, BlockPos fanPos, BlockPos potPos) {
        Vec3 d = to.subtract(from);
        // At least one step. A 3-block ray gives 15 steps and samples points 1 to 14.
        int steps = Math.max(1, (int) Math.ceil(d.length() / 0.2));
        BlockPos.MutableBlockPos m = new BlockPos.MutableBlockPos();
        // Starts at 1 and stops short of steps, so neither the blade point nor the plant point
        // itself is tested.
        for (int i = 1; i < steps; i++) {
            Vec3 p = from.add(d.scale(i / (double) steps));
            // The doubles are floored to the block that contains the sample.
            m.set(p.x, p.y, p.z);
            if (m.equals(fanPos) || m.equals(potPos)) {
                continue; // its own housing isn't in the way
            }
            BlockState s = level.getBlockState(m);
            // Grow gear never blocks the wind.
            if (s.isAir() || ModBlocks.isGrowGear(s.getBlock())) {
                continue;
            }
            VoxelShape shape = s.getCollisionShape(level, m);
            if (shape.isEmpty()) {
                continue;
            }
            for (AABB box : shape.toAabbs()) {
                // Shape boxes are block-local, so each is moved to the block before the test.
                if (box.move(m).contains(p)) {
                    return false;
                }
            }
        }
        return true;
    }
}
