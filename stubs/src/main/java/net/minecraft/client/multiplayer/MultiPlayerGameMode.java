// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;
    private final ClientPacketListener connection;

    public MultiPlayerGameMode(Minecraft minecraft, ClientPacketListener connection) {
        this.minecraft = minecraft;
        this.connection = connection;
    }

    /**
     * Where the real game mode sends a use-on packet with a prediction sequence, this stub runs
     * the click locally and then hands the same hit straight to the singleplayer server player's
     * game mode.
     */
    public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        ClientLevel level = minecraft.level;
        if (level == null) return InteractionResult.FAIL;
        InteractionResult result = performUseItemOn(level, player, hand, hit);
        ServerPlayer twin = player.serverTwin();
        if (twin != null) twin.gameMode.useItemOn(twin, twin.level(), twin.getItemInHand(hand), hand, hit);
        return result;
    }

    private InteractionResult performUseItemOn(ClientLevel level, LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.getBlockPos();
        ItemStack stack = player.getItemInHand(hand);
        PlayerInteractEvent.RightClickBlock event =
                NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit));
        if (event.isCanceled()) return event.getCancellationResult();
        if (player.isSpectator()) return InteractionResult.SUCCESS;
        boolean holding = !player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty();
        boolean bypass = player.isSecondaryUseActive() && holding;
        if (!bypass) {
            BlockState state = level.getBlockState(pos);
            ItemInteractionResult r = state.useItemOn(stack, level, player, hand, hit);
            if (r.consumesAction()) return r.result();
            if (r == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
                InteractionResult r2 = state.useWithoutItem(level, player, hit);
                if (r2.consumesAction()) return r2;
            }
        }
        if (!stack.isEmpty()) {
            return stack.useOn(new UseOnContext(player, hand, hit));
        }
        return InteractionResult.PASS;
    }

    /**
     * Likewise no use-item packet is sent here, and the server twin's game mode is called
     * directly.
     */
    public InteractionResult useItem(Player player, InteractionHand hand) {
        ClientLevel level = minecraft.level;
        if (level == null || player.isSpectator()) return InteractionResult.PASS;
        InteractionResult result;
        PlayerInteractEvent.RightClickItem event =
                NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand));
        if (event.isCanceled()) {
            result = event.getCancellationResult();
        } else {
            ItemStack stack = player.getItemInHand(hand);
            InteractionResultHolder<ItemStack> holder = stack.use(level, player, hand);
            ItemStack after = holder.getObject();
            if (after != stack) player.setItemInHand(hand, after);
            result = holder.getResult();
        }
        if (player instanceof LocalPlayer lp) {
            ServerPlayer twin = lp.serverTwin();
            if (twin != null) twin.gameMode.useItem(twin, twin.level(), twin.getItemInHand(hand), hand);
        }
        return result;
    }

    /**
     * Release goes straight to the twin instead of a player-action packet.
     */
    public void releaseUsingItem(Player player) {
        player.releaseUsingItem();
        if (player instanceof LocalPlayer lp) {
            ServerPlayer twin = lp.serverTwin();
            if (twin != null) twin.releaseUsingItem();
        }
    }

    public ClientPacketListener connection() {
        return connection;
    }
}
