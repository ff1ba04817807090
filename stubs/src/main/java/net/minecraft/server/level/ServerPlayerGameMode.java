// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Breaks blocks and uses items with fewer checks than the host, with no item cooldowns and no tool
 * wear when a block is mined.
 */
public class ServerPlayerGameMode {
    protected final ServerPlayer player;
    protected ServerLevel level;
    private GameType gameModeForPlayer = GameType.DEFAULT_MODE;
    @Nullable
    private GameType previousGameModeForPlayer;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
        this.level = player.level() instanceof ServerLevel sl ? sl : null;
    }

    public boolean changeGameModeForPlayer(GameType gameType) {
        // Keeps the old previous mode, where the host records the mode being left as the previous
        // one.
        if (gameType == gameModeForPlayer) return false;
        setGameModeForPlayer(gameType, previousGameModeForPlayer);
        return true;
    }

    protected void setGameModeForPlayer(GameType gameType, @Nullable GameType previous) {
        this.previousGameModeForPlayer = previous;
        this.gameModeForPlayer = gameType;
        gameType.updatePlayerAbilities(player.getAbilities());
    }

    public GameType getGameModeForPlayer() {
        return gameModeForPlayer;
    }

    public boolean isSurvival() {
        return gameModeForPlayer.isSurvival();
    }

    public boolean isCreative() {
        return gameModeForPlayer.isCreative();
    }

    public void setLevel(ServerLevel level) {
        this.level = level;
    }

    private ServerLevel level() {
        return player.level() instanceof ServerLevel sl ? sl : level;
    }

    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = level();
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return false;
        if (gameModeForPlayer == GameType.SPECTATOR) return false;
        if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player)).isCanceled()) return false;
        if (player.blockActionRestricted(level, pos, gameModeForPlayer)) return false;
        BlockEntity be = level.getBlockEntity(pos);
        Block block = state.getBlock();
        BlockState willDestroy = block.playerWillDestroy(level, pos, state, player);
        if (isCreative()) {
            removeBlock(level, pos);
            return true;
        }
        // The held tool takes no wear here, while outside creative the host calls mineBlock on it
        // to wear it.
        ItemStack tool = player.getMainHandItem();
        ItemStack toolCopy = tool.copy();
        boolean canHarvest = willDestroy.canHarvestBlock(level, pos, player);
        boolean removed = removeBlock(level, pos);
        if (removed && canHarvest) {
            block.playerDestroy(level, player, pos, willDestroy, be, toolCopy);
        }
        return true;
    }

    private boolean removeBlock(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        FluidState fluid = level.getFluidState(pos);
        boolean removed = level.setBlock(pos, fluid.createLegacyBlock(), level.isClientSide ? 11 : 3);
        if (removed) state.getBlock().destroy(level, pos, state);
        return removed;
    }

    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        // No cooldown check here, while the host returns PASS when the item is on cooldown.
        if (gameModeForPlayer == GameType.SPECTATOR) return InteractionResult.PASS;
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, hand);
        if (NeoForge.EVENT_BUS.post(event).isCanceled()) return event.getCancellationResult();
        int count = stack.getCount();
        int damage = stack.getDamageValue();
        InteractionResultHolder<ItemStack> holder = stack.getItem().use(level, player, hand);
        ItemStack result = holder.getObject();
        if (result == stack && result.getCount() == count && result.getUseDuration(player) <= 0
                && result.getDamageValue() == damage) {
            return holder.getResult();
        }
        if (holder.getResult() == InteractionResult.FAIL && result.getUseDuration(player) > 0 && !player.isUsingItem()) {
            return holder.getResult();
        }
        if (stack != result) player.setItemInHand(hand, result);
        if (result.isEmpty()) player.setItemInHand(hand, ItemStack.EMPTY);
        return holder.getResult();
    }

    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand,
                                       BlockHitResult hitResult) {
        BlockPos pos = hitResult.getBlockPos();
        BlockState state = level.getBlockState(pos);
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, pos, hitResult);
        if (NeoForge.EVENT_BUS.post(event).isCanceled()) return event.getCancellationResult();
        // Always PASS in spectator, where the host first tries to open the block's menu and
        // returns SUCCESS if it can.
        if (gameModeForPlayer == GameType.SPECTATOR) return InteractionResult.PASS;
        UseOnContext context = new UseOnContext(player, hand, hitResult);
        boolean holding = !player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty();
        boolean bypass = player.isSecondaryUseActive() && holding
                && !(player.getMainHandItem().doesSneakBypassUse(level, pos, player)
                && player.getOffhandItem().doesSneakBypassUse(level, pos, player));
        if (!bypass) {
            ItemInteractionResult r = state.useItemOn(player.getItemInHand(hand), level, player, hand, hitResult);
            if (r.consumesAction()) return r.result();
            if (r == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
                InteractionResult r2 = state.useWithoutItem(level, player, hitResult);
                if (r2.consumesAction()) return r2;
            }
        }
        if (!stack.isEmpty()) {
            if (isCreative()) {
                int count = stack.getCount();
                InteractionResult r = stack.getItem().useOn(context);
                stack.setCount(count);
                return r;
            }
            return stack.getItem().useOn(context);
        }
        return InteractionResult.PASS;
    }
}
