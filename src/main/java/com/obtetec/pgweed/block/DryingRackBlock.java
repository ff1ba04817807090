/*
 * Defines the drying rack block, a horizontal gear outline whose behaviour all goes through its
 * block entity. A use with a fresh bud is routed to hang, and any other use is routed to collect;
 * both run only on the server, and the sneak state chooses between one bud and many. Comparators
 * read the entity's signal. Breaking the block spills the entity's items before the entity is
 * removed.
 */
package com.obtetec.pgweed.block;

import com.obtetec.pgweed.blockentity.DryingRackBlockEntity;
import com.obtetec.pgweed.item.GradedItem;
import com.obtetec.pgweed.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * The drying rack. Using it with fresh buds hangs them; using it with anything else takes the dry
 * ones down. Sneaking does one bud at a time.
 */
public class DryingRackBlock extends HorizontalGearBlock implements EntityBlock {

    /**
     * The second box is the first turned a quarter turn, and it is used while the rack faces east
     * or west.
     */
    public DryingRackBlock(BlockBehaviour.Properties properties) {
        // A full-width frame, 8 deep, standing across its facing.
        super(properties, Block.box(0, 0, 4, 16, 16, 12), Block.box(4, 0, 0, 12, 16, 16));
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new DryingRackBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                           BlockEntityType<T> type) {
        // Drying runs on the server; finished buds reach the client through the rack's sync.
        return serverTicker(level, type, ModBlockEntities.DRYING_RACK.get(), DryingRackBlockEntity::serverTick);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hit) {
        // Anything but a fresh bud falls through to useWithoutItem, which collects.
        if (!(stack.getItem() instanceof GradedItem g) || g.kind() != GradedItem.Kind.FRESH) {
            // PASS lets vanilla go on to useWithoutItem with the same click, so a player holding
            // anything else still collects.
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // Fresh buds bypass sneaking (GradedItem.doesSneakBypassUse), so sneaking reaches here and
        // hangs just one.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof DryingRackBlockEntity rack) {
            // The flag is the negation of sneaking: true for a plain use, and false for a sneaking
            // one, which asks for a single bud.
            rack.hang(player, stack, !player.isShiftKeyDown());
        }
        // sidedSuccess gives SUCCESS on the client and CONSUME on the server, so the click ends
        // here even when the server found no rack entity.
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof DryingRackBlockEntity rack) {
            // The same sneak rule as hanging applies: a plain use asks to take down all it can,
            // and a sneaking use takes one.
            rack.collect(player, !player.isShiftKeyDown());
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected boolean hasAnalogOutputSignal(BlockState state) {
        // Always true, so comparators beside the rack query getAnalogOutputSignal.
        return true;
    }

    @Override
    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos) {
        // Falls back to 0 when the block entity is missing or of another type.
        return level.getBlockEntity(pos) instanceof DryingRackBlockEntity rack ? rack.signal() : 0;
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Turning the rack keeps the block and its buds; breaking it drops whatever hangs on it,
        // fresh or dry.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof DryingRackBlockEntity rack) {
            // dropContents spawns each stack at the block position; it runs before super.onRemove,
            // while the rack entity still exists.
            Containers.dropContents(level, pos, rack.items());
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
