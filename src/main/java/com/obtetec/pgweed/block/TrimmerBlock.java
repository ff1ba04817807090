/*
 * Defines the trimmer block, a gear outline with a RUNNING flag that its block entity sets while
 * it works. A use with a dried graded item goes to load, and any other use goes to interact; both
 * run only on the server. Comparators read the entity's signal, and breaking the block drops the
 * entity's contents. This class never reads RUNNING itself.
 */
package com.obtetec.pgweed.block;

import com.obtetec.pgweed.blockentity.TrimmerBlockEntity;
import com.obtetec.pgweed.item.GradedItem;
import com.obtetec.pgweed.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * The weed trimmer. Using it with a dried bale loads that bale; using it otherwise takes the bags,
 * says how long is left, or loads the best bale the player carries. RUNNING is set by
 * {@link TrimmerBlockEntity} while it works.
 */
public class TrimmerBlock extends HorizontalGearBlock implements EntityBlock {

    /**
     * The property is created here rather than taken from vanilla, so "running" becomes its key in
     * the block state.
     */
    public static final BooleanProperty RUNNING = BooleanProperty.create("running");

    public TrimmerBlock(BlockBehaviour.Properties properties) {
        // A bench-top machine, 14 wide, 10 deep and 12 high.
        super(properties, Block.box(1, 0, 3, 15, 12, 13), Block.box(3, 0, 1, 13, 12, 15));
        // This replaces the base default so RUNNING starts false on a freshly placed trimmer.
        registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(RUNNING, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The base adds FACING; without it the inherited shape and rotation code would read a
        // property the state lacks.
        super.createBlockStateDefinition(builder);
        builder.add(RUNNING);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new TrimmerBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                           BlockEntityType<T> type) {
        // Only the trimmer's own entity type, on the server, gets serverTick; any other type, and
        // the client, get null.
        return serverTicker(level, type, ModBlockEntities.WEED_TRIMMER.get(), TrimmerBlockEntity::serverTick);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hit) {
        // Anything but a dried bale falls through to useWithoutItem.
        if (!(stack.getItem() instanceof GradedItem g) || g.kind() != GradedItem.Kind.DRY) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof TrimmerBlockEntity trimmer) {
            // load receives the held stack itself; what it takes from that stack is left to the
            // block entity.
            trimmer.load(player, stack);
        }
        // SUCCESS on the client and CONSUME on the server, even when no trimmer entity was found.
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof TrimmerBlockEntity trimmer) {
            // This is the single entry point for every use that is not a bale, and the block
            // entity alone chooses which action follows.
            trimmer.interact(player);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected boolean hasAnalogOutputSignal(BlockState state) {
        // Always true, so comparators beside the trimmer call getAnalogOutputSignal.
        return true;
    }

    @Override
    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos) {
        // Falls back to 0 when the entity is absent or of another type.
        return level.getBlockEntity(pos) instanceof TrimmerBlockEntity trimmer ? trimmer.signal() : 0;
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // The trimmer flips RUNNING on itself, which keeps the block; only breaking it drops the
        // bale in work and the waiting bags.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof TrimmerBlockEntity trimmer) {
            // contents() is read before super.onRemove, which is where the block entity goes away.
            Containers.dropContents(level, pos, trimmer.contents());
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
