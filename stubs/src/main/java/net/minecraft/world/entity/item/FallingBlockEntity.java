// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class FallingBlockEntity extends Entity {
    private BlockState blockState = Blocks.AIR.defaultBlockState();
    public int time;
    public boolean dropItem = true;
    private boolean cancelDrop;
    private boolean hurtEntities;
    private int fallDamageMax = 40;
    private float fallDamagePerDistance;

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
        super(type, level);
    }

    private FallingBlockEntity(Level level, double x, double y, double z, BlockState state) {
        this(EntityType.FALLING_BLOCK, level);
        this.blockState = state;
        setPos(x, y, z);
        setDeltaMovement(0, 0, 0);
        xo = x;
        yo = y;
        zo = z;
    }

    public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState state) {
        BlockState falling = state.hasProperty(BlockStateProperties.WATERLOGGED)
                ? state.setValue(BlockStateProperties.WATERLOGGED, Boolean.FALSE) : state;
        FallingBlockEntity e = new FallingBlockEntity(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, falling);
        level.setBlock(pos, state.getFluidState().createLegacyBlock(), 3);
        level.addFreshEntity(e);
        return e;
    }

    public BlockState getBlockState() { return blockState; }

    public void setHurtsEntities(float perDistance, int max) {
        this.hurtEntities = true;
        this.fallDamagePerDistance = perDistance;
        this.fallDamageMax = max;
    }

    @Override
    protected double getDefaultGravity() { return 0.04; }

    /**
     * Simplified: on landing it places the block only where the spot is air or replaceable,
     * otherwise it drops the block. The real tick also checks whether the block can survive there,
     * runs the block's landing callback and drops blocks that fall out of the world after 100
     * ticks.
     */
    @Override
    public void tick() {
        if (blockState.isAir()) {
            discard();
            return;
        }
        time++;
        super.tick();
        if (level().isClientSide || isRemoved()) return;
        BlockPos pos = blockPosition();
        if (onGround()) {
            BlockState here = level().getBlockState(pos);
            if (here.isAir() || here.canBeReplaced()) {
                level().setBlock(pos, blockState, 3);
            } else if (dropItem && !cancelDrop) {
                spawnAtLocation(blockState.getBlock());
            }
            discard();
        } else if (time > 600) {
            if (dropItem && !cancelDrop) spawnAtLocation(blockState.getBlock());
            discard();
        }
    }

    /**
     * Unlike the real method, this never damages or breaks a falling anvil.
     */
    @Override
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        if (!hurtEntities) return false;
        int i = Mth.ceil(distance - 1.0F);
        if (i < 0) return false;
        float dmg = (float) Math.min(Mth.floor((float) i * fallDamagePerDistance), fallDamageMax);
        DamageSource src = level().damageSources().fallingBlock(this);
        for (Entity e : level().getEntities(this, getBoundingBox(), Entity::isAlive)) e.hurt(src, dmg);
        return false;
    }

    @Override
    public boolean isAttackable() { return false; }
}
