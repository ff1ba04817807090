/*
 * Defines a lamp block with a single LIT flag that players switch by using it, plus a block entity
 * whose server tick is wired through the gear base's shared ticker helper. The switch flips the
 * flag with a full block update, plays a click and shows an action-bar message, all on the server.
 * The client only reports success.
 */
package com.obtetec.pgweed.block;

import com.obtetec.pgweed.blockentity.GrowLampBlockEntity;
import com.obtetec.pgweed.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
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
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * A grow lamp with its own switch: it goes in lit, and using it turns it off and on again. Only a
 * lit lamp lights the pots around it (see {@link GrowLampBlockEntity}) and gives off light.
 */
public class GrowLampBlock extends Block implements EntityBlock {

    /**
     * The vanilla lit property is reused, so the lamp shares its name with other light sources.
     */
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    public GrowLampBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Placed lit, so a new lamp works at once.
        registerDefaultState(stateDefinition.any().setValue(LIT, true));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // LIT is the only property: the lamp does not extend the gear base, so it has no FACING
        // and keeps Block's default full-cube shape.
        builder.add(LIT);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new GrowLampBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                           BlockEntityType<T> type) {
        // Lighting pots is server work; the client has nothing to tick.
        return HorizontalGearBlock.serverTicker(level, type, ModBlockEntities.GROW_LAMP.get(),
                GrowLampBlockEntity::serverTick);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        // The default useItemOn passes here too, so the switch works whatever is in the main hand.
        if (!level.isClientSide) {
            boolean lit = !state.getValue(LIT);
            // UPDATE_ALL notifies neighbours and sends the change to clients in one call.
            level.setBlock(pos, state.setValue(LIT, lit), Block.UPDATE_ALL);
            // A lever's click, pitched up when switched on.
            level.playSound(null, pos, SoundEvents.LEVER_CLICK, SoundSource.BLOCKS, 0.3f, lit ? 0.6f : 0.5f);
            // The true flag sends the text to the action bar rather than chat, so repeated toggles
            // don't fill the chat log.
            player.displayClientMessage(Component.literal(lit ? "Grow lamp on." : "Grow lamp off."), true);
        }
        // The client changes nothing and returns SUCCESS; the new LIT value arrives from the
        // server.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
