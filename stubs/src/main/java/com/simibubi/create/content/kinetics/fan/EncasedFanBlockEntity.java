// Stand-in for Create's encased fan (another mod), not the real class: plain behaviour, present only when a test asks for it.
package com.simibubi.create.content.kinetics.fan;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class EncasedFanBlockEntity extends BlockEntity {
    private float speed;
    private float maxDistance = 8;

    public EncasedFanBlockEntity(BlockPos pos, BlockState state) {
        super(EncasedFanBlock.type, pos, state);
    }

    /**
     * A plain stored value; Create's fan takes its speed from the kinetic network.
     */
    public float getSpeed() { return speed; }

    public void setSpeed(float speed) { this.speed = speed; }

    public float getMaxDistance() { return maxDistance; }

    public void setMaxDistance(float maxDistance) { this.maxDistance = maxDistance; }
}
