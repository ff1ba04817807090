/*
 * Defines a fan block that reuses the horizontal gear base for its two outlines and its rotation.
 * It adds a POWERED flag that follows the neighbouring redstone signal, and it hands all ticking
 * to its block entity on the server. Placement sets both facing and power from the world, and
 * neighbour updates keep POWERED in step after that.
 */
package com.obtetec.pgweed.block;

import com.obtetec.pgweed.blockentity.BoxFanBlockEntity;
import com.obtetec.pgweed.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

import org.jetbrains.annotations.Nullable;

/**
 * A box fan. It blows along FACING while a redstone signal reaches it; POWERED follows the signal
 * and {@link BoxFanBlockEntity} does the blowing.
 */
public class BoxFanBlock extends HorizontalGearBlock implements EntityBlock {

    /**
     * The vanilla powered property is reused rather than created, so its name and two values match
     * other redstone blocks.
     */
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;

    public BoxFanBlock(BlockBehaviour.Properties properties) {
        // A square fan, 14 across and 6 deep, standing across the way it blows.
        super(properties, Block.box(1, 0, 5, 15, 15, 11), Block.box(5, 0, 1, 11, 15, 15));
        // The base constructor has already registered a default; registering again here pins
        // POWERED to false as well, which the base knows nothing about.
        registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(POWERED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // super adds FACING; without this call the inherited getShape and rotate would read a
        // property the state lacks.
        super.createBlockStateDefinition(builder);
        builder.add(POWERED);
    }

    /**
     * This overrides the base, which turns the front toward the player with getOpposite; here the
     * placer's own direction is kept.
     */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Unlike the other gear, the fan is aimed: it blows the way the placer looks, so standing
        // behind it points it at the plants. It starts powered if a signal is already there.
        return defaultBlockState()
                .setValue(FACING, context.getHorizontalDirection())
                .setValue(POWERED, context.getLevel().hasNeighborSignal(context.getClickedPos()));
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock,
                                   BlockPos neighborPos, boolean movedByPiston) {
        // Only the server reads the signal; the changed state reaches clients through the block
        // update.
        if (level.isClientSide) {
            return;
        }
        boolean powered = level.hasNeighborSignal(pos);
        // Only a change of signal touches the block, and flag 2 is enough to show it to clients.
        if (powered != state.getValue(POWERED)) {
            level.setBlock(pos, state.setValue(POWERED, powered), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BoxFanBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                           BlockEntityType<T> type) {
        // Returns null on the client or for any other block entity type, so only the fan's own
        // entity, on the server, gets serverTick.
        return serverTicker(level, type, ModBlockEntities.BOX_FAN.get(), BoxFanBlockEntity::serverTick);
    }
}
