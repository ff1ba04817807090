// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class ItemRenderer {
    public final List<ItemStack> rendered = new ArrayList<>();

    public ItemRenderer() {}

    public void renderStatic(ItemStack stack, ItemDisplayContext displayContext, int combinedLight, int combinedOverlay,
                             PoseStack poseStack, MultiBufferSource bufferSource, @Nullable Level level, int seed) {
        renderStatic(null, stack, displayContext, false, poseStack, bufferSource, level, combinedLight, combinedOverlay, seed);
    }

    /**
     * Records non-empty stacks instead of drawing the model; the real method skips empty stacks
     * too.
     */
    public void renderStatic(@Nullable LivingEntity entity, ItemStack stack, ItemDisplayContext displayContext,
                             boolean leftHand, PoseStack poseStack, MultiBufferSource bufferSource, @Nullable Level level,
                             int combinedLight, int combinedOverlay, int seed) {
        if (!stack.isEmpty()) rendered.add(stack);
    }
}
