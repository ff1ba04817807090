/*
 * Base class for every test: it starts the one GAME host when the class is first loaded and
 * supplies helpers that act as a player or edit the world. spot hands each test its own positions
 * so tests do not share blocks, and last and heard read back the messages a player has received.
 */
package com.obtetec.pgweed;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInServer;

/** The mod loaded once on the stand-in host, as the host loads it, and the player's own calls. */
public abstract class HostTest {

    /**
     * The field is static, so all subclasses share one world, and anything one test leaves behind
     * is still there for the next.
     */
    protected static final StandInServer GAME = StandInServer.start();
    private static int nextSpot;

    /** A fresh block column of the stone floor for each test, away from the others. */
    protected static BlockPos spot() {
        // Each call takes the next index, with 8 spots to a row 7 blocks apart; n=0 gives
        // (-28,64,-28) and n=9 gives (-21,64,-21).
        int n = nextSpot++;
        return new BlockPos(-28 + (n % 8) * 7, 64, -28 + (n / 8) * 7);
    }

    /** A new operator player standing at pos, with empty hands. */
    protected static ServerPlayer player(String name, BlockPos pos) {
        // Permission level 4 is the operator level.
        ServerPlayer p = GAME.join(name, 4);
        p.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        return p;
    }

    protected static void place(BlockPos pos, Block block) {
        GAME.overworld.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
    }

    /** The player right-clicks the top of the block at pos holding stack in the main hand. */
    protected static void use(ServerPlayer p, BlockPos pos, ItemStack stack) {
        // The hand is set first so that the held item and the used item are the same stack, and
        // any use that shrinks it shrinks what the player holds.
        p.setItemInHand(InteractionHand.MAIN_HAND, stack);
        p.gameMode.useItemOn(p, p.level(), stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    protected static void breakBlock(ServerPlayer p, BlockPos pos) {
        p.gameMode.destroyBlock(pos);
    }

    /** How many of the item lie dropped within a block of pos. */
    protected static int dropped(BlockPos pos, Item i) {
        // inflate(1) grows the block's box by one in every direction, a 3x3x3 region, and counts
        // are summed over all matching item entities.
        return GAME.overworld.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1)).stream()
                .map(ItemEntity::getItem).filter(s -> s.is(i)).mapToInt(ItemStack::getCount).sum();
    }

    protected static void clear(BlockPos pos) {
        GAME.overworld.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    /** The last message the player received, as plain text. */
    protected static String last(ServerPlayer p) {
        // Returns an empty string when nothing has been received, so callers can call contains
        // without a null check.
        return p.received.isEmpty() ? "" : p.received.get(p.received.size() - 1).getString();
    }

    protected static boolean heard(ServerPlayer p, String part) {
        return p.received.stream().map(Component::getString).anyMatch(s -> s.contains(part));
    }
}
