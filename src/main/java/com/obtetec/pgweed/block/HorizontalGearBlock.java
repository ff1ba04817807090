/*
 * Serves as the base for floor blocks that face one of four directions. It owns the FACING
 * property, picks one of two outlines by the facing's axis, keeps rotation and mirroring
 * consistent, and turns the block toward the placer. Subclasses add their own properties by
 * calling super in createBlockStateDefinition and registering their own default. The static
 * serverTicker is the gate every block entity in the package uses so that ticks run only on the
 * server.
 */
package com.obtetec.pgweed.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * A piece of gear that stands on the floor and turns to face whoever placed it. Its outline is one
 * of two shapes, picked by the axis it faces along.
 */
public class HorizontalGearBlock extends Block {

    /**
     * Horizontal facing only, so getShape only ever sees the Z and X axes, never Y.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    /**
     * zShape is used while FACING points north or south, xShape while it points east or west. A
     * block 14 wide along x and 10 deep along z therefore passes that box first and the same box
     * turned a quarter turn second.
     */
    private final VoxelShape zShape;
    private final VoxelShape xShape;

    public HorizontalGearBlock(BlockBehaviour.Properties properties, VoxelShape zShape, VoxelShape xShape) {
        super(properties);
        this.zShape = zShape;
        this.xShape = xShape;
        // Subclasses that add properties register their own default on top of this one.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The front turns toward the player, so a player facing north gets a block facing south.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // North and south share zShape, and east and west share xShape, so opposite facings never
        // need separate boxes.
        return state.getValue(FACING).getAxis() == Direction.Axis.Z ? zShape : xShape;
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        // For example, CLOCKWISE_90 turns NORTH into EAST, which also switches the outline from
        // zShape to xShape.
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        // A mirror only ever flips the facing, which is the same as the matching rotation.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Subclasses call this first so FACING stays in their state; the base constructor's
        // default needs it to be present.
        builder.add(FACING);
    }

    /**
     * The ticker of the mod's block entities: {@code ticker} for the block's own type on the
     * server, and none on the client, where there is nothing to run. The pot and the lamp, which
     * are not gear of this shape, use it too.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends BlockEntity, E extends BlockEntity> @Nullable BlockEntityTicker<T> serverTicker(
            Level level, BlockEntityType<T> type, BlockEntityType<E> own, BlockEntityTicker<? super E> ticker) {
        // The type check makes the cast safe: T is E whenever the types are the same object.
        return level.isClientSide || type != own ? null : (BlockEntityTicker<T>) ticker;
    }
}
