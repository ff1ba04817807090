// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.item;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        // This stub adds the block to BY_BLOCK on construction, while the real game does it only
        // when the item is registered.
        registerBlocks(Item.BY_BLOCK, this);
    }

    public Block getBlock() { return block; }

    public void registerBlocks(Map<Block, Item> blockToItemMap, Item item) { blockToItemMap.put(getBlock(), item); }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        return place(new BlockPlaceContext(context));
    }

    public InteractionResult place(BlockPlaceContext context) {
        if (!context.canPlace()) return InteractionResult.FAIL;
        BlockPlaceContext ctx = updatePlacementContext(context);
        if (ctx == null) return InteractionResult.FAIL;
        BlockState state = getPlacementState(ctx);
        if (state == null) return InteractionResult.FAIL;
        // Unlike the real class, this stub applies no block-entity data from the stack and plays
        // no place sound or game event.
        if (!placeBlock(ctx, state)) return InteractionResult.FAIL;
        BlockPos pos = ctx.getClickedPos();
        Level level = ctx.getLevel();
        Player player = ctx.getPlayer();
        ItemStack stack = ctx.getItemInHand();
        BlockState placed = level.getBlockState(pos);
        if (placed.is(state.getBlock())) {
            placed.getBlock().setPlacedBy(level, pos, placed, player, stack);
        }
        stack.consume(1, player);
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Nullable
    public BlockPlaceContext updatePlacementContext(BlockPlaceContext context) { return context; }

    @Nullable
    protected BlockState getPlacementState(BlockPlaceContext context) {
        BlockState state = getBlock().getStateForPlacement(context);
        return state != null && canPlace(context, state) ? state : null;
    }

    /**
     * This stub checks only survival, while the real class also rejects spots blocked by entities.
     */
    protected boolean canPlace(BlockPlaceContext context, BlockState state) {
        return state.canSurvive(context.getLevel(), context.getClickedPos());
    }

    protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
        return context.getLevel().setBlock(context.getClickedPos(), state, 11);
    }

    @Override
    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
        if (id == null || BuiltInRegistries.BLOCK.get(id) != block) return super.getDescriptionId();
        return "block." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }
}
