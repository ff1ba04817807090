/*
 * Draws a drying rack's hung items on the client each frame, reading the slots straight from the
 * block entity and skipping empty ones. Each item gets its own pushed pose: it is centred on the
 * block, turned by the rack's facing, shifted to its hook in a two-row grid, shrunk, and drawn as
 * a fixed-display item.
 */
package com.obtetec.pgweed.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.obtetec.pgweed.Tuning;
import com.obtetec.pgweed.block.DryingRackBlock;
import com.obtetec.pgweed.blockentity.DryingRackBlockEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Draws what hangs on a drying rack: twelve hooks in two rows of six across the rack's face, each
 * bud a small flat item turned to face the way the rack does.
 */
public class DryingRackRenderer implements BlockEntityRenderer<DryingRackBlockEntity> {

    /** Hook spacing across the rack, in blocks: six hooks reach 0.3125 either side of the middle. */
    private static final float SPACING = 0.125f;

    /**
     * The item renderer is taken from the context once and reused for every frame.
     */
    private final ItemRenderer itemRenderer;

    public DryingRackRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(DryingRackBlockEntity rack, float partialTick, PoseStack pose, MultiBufferSource buffers,
                       int packedLight, int packedOverlay) {
        // A rack whose state lost its facing (mid-replacement) draws facing north.
        Direction facing = rack.getBlockState().hasProperty(DryingRackBlock.FACING)
                ? rack.getBlockState().getValue(DryingRackBlock.FACING) : Direction.NORTH;
        // The loop runs by index so each slot number fixes its bud's hook; an empty slot leaves
        // its hook bare rather than shifting the others along.
        for (int i = 0; i < Tuning.RACK_SLOTS; i++) {
            ItemStack bud = rack.getItem(i);
            if (bud.isEmpty()) {
                continue;
            }
            pose.pushPose();
            // Around the block's middle, turned so the rows run across the rack's face.
            pose.translate(0.5, 0.5, 0.5);
            // The yaw is the negated facing angle, applied about the block's centre before any
            // hook offset.
            pose.mulPose(Axis.YP.rotationDegrees(-facing.toYRot()));
            // Hooks 0-5 are the top row, 6-11 the bottom one, left to right.
            float x = (i % 6 - 2.5f) * SPACING;
            // The rows sit 0.22 above and 0.18 below the centre, so the pair is not centred on the
            // block.
            float y = i < 6 ? 0.22f : -0.18f;
            pose.translate(x, y, 0);
            // Scaling after the translations keeps the hook offsets in block units while only the
            // item itself shrinks.
            pose.scale(0.3f, 0.3f, 0.3f);
            // The seed only varies the model's random parts, so each hook gets its own.
            itemRenderer.renderStatic(bud, ItemDisplayContext.FIXED, packedLight, packedOverlay, pose, buffers,
                    rack.getLevel(), (int) rack.getBlockPos().asLong() + i);
            // Popping after each item stops one bud's transforms from stacking onto the next.
            pose.popPose();
        }
    }
}
