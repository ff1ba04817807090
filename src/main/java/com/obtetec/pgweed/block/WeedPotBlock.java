/*
 * Defines the pot block, whose three state properties only mirror what the block entity tracks so
 * that models can show the soil level, growth stage and grade. Uses are split by the held item.
 * Pour items skip the block so the item drives its own hold; seeds and the watering can are
 * handled on the server through the pot entity; everything else falls through to interact. The
 * entity also feeds comparators and is told when the block breaks, and it ticks only on the server
 * through the gear base's helper.
 */
package com.obtetec.pgweed.block;

import com.obtetec.pgweed.Grade;
import com.obtetec.pgweed.blockentity.WeedPotBlockEntity;
import com.obtetec.pgweed.item.GradedItem;
import com.obtetec.pgweed.item.PourItem;
import com.obtetec.pgweed.item.WateringCanItem;
import com.obtetec.pgweed.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * The weed pot. All the growing lives in {@link WeedPotBlockEntity}; the block state only mirrors
 * it for the model: growth stage, how full of soil it is, and the grade of the plant.
 */
public class WeedPotBlock extends Block implements EntityBlock {

    /** 0 = nothing planted, 1..5 = growth stage, 5 = ready to harvest. */
    public static final IntegerProperty STAGE = IntegerProperty.create("stage", 0, 5);
    /** 0 = empty, 1..3 = part-poured, 4 = soiled (or growing). */
    public static final IntegerProperty SOIL = IntegerProperty.create("soil", 0, 4);
    /**
     * Only meaningful while STAGE is above 0; an empty pot keeps the grade of its last plant.
     */
    public static final EnumProperty<Grade> GRADE = EnumProperty.create("grade", Grade.class);

    /** A 10 by 10 pot, 11 high; the plant itself is left out of the outline. */
    private static final VoxelShape SHAPE = Block.box(3, 0, 3, 13, 11, 13);

    public WeedPotBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A new pot starts unplanted and without soil; the LOW grade means nothing until a plant
        // sets it, as GRADE's rule says.
        registerDefaultState(stateDefinition.any()
                .setValue(STAGE, 0)
                .setValue(SOIL, 0)
                .setValue(GRADE, Grade.LOW));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Every combination is its own state: 6 stages times 5 soil levels times the number of
        // Grade values.
        builder.add(STAGE, SOIL, GRADE);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // This ignores the state entirely, so stage and soil never change the clickable outline.
        return SHAPE;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new WeedPotBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                           BlockEntityType<T> type) {
        // Only the server grows the plant; the client copy just shows the block state.
        return HorizontalGearBlock.serverTicker(level, type, ModBlockEntities.WEED_POT.get(),
                WeedPotBlockEntity::serverTick);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hit) {
        // Pours are held: skipping the block here lets the item's useOn start the hold, on both
        // sides, and its use ticks do the pouring.
        if (stack.getItem() instanceof PourItem) {
            // SKIP stops useWithoutItem from running, which leaves the click to the item's own
            // useOn.
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        }
        // The pattern variable g lives only inside this expression, which is why the item is cast
        // again below when planting.
        boolean seeds = stack.getItem() instanceof GradedItem g && g.kind() == GradedItem.Kind.SEEDS;
        boolean can = stack.getItem() instanceof WateringCanItem;
        // Anything else, an empty hand included, goes on to useWithoutItem.
        if (!seeds && !can) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // The client only swings the arm; the server decides.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof WeedPotBlockEntity pot) {
            if (seeds) {
                // The grade is read from the seed item, so the planted grade always matches the
                // seeds that were used.
                pot.tryPlant(player, stack, ((GradedItem) stack.getItem()).grade());
            } else {
                // The watering logic sits in a static helper on the can, which is handed the pot
                // entity itself rather than its position.
                WateringCanItem.waterPot(player, stack, pot);
            }
        }
        // SUCCESS on the client and CONSUME on the server, even when no pot entity was found.
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        // Harvest, hand out a buffered harvest, or report the pot's status.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof WeedPotBlockEntity pot) {
            pot.interact(player);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected boolean hasAnalogOutputSignal(BlockState state) {
        // Always true, so comparators beside the pot query getAnalogOutputSignal.
        return true;
    }

    @Override
    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos) {
        // Falls back to 0 when the block entity is missing or of another type.
        return level.getBlockEntity(pos) instanceof WeedPotBlockEntity pot ? pot.signal() : 0;
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // The pot re-sets its own state as it grows; that keeps the block, so only a real change
        // of block counts as breaking it. This runs before super removes the block entity.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof WeedPotBlockEntity pot) {
            // This is reached only when the block really changes, never for the pot's own state
            // updates, so onBroken is called once per break.
            pot.onBroken();
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
