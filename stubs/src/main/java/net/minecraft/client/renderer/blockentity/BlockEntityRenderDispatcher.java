// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Map;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import org.jetbrains.annotations.Nullable;

public class BlockEntityRenderDispatcher {
    private Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers;

    public BlockEntityRenderDispatcher() {}

    public void onResourceManagerReload() {
        renderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context());
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> getRenderer(E blockEntity) {
        // Built lazily on first lookup here, where the real dispatcher has none until a resource
        // reload.
        if (renderers == null) onResourceManagerReload();
        return (BlockEntityRenderer<E>) renderers.get(blockEntity.getType());
    }

    public <E extends BlockEntity> void render(E blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
        BlockEntityRenderer<E> renderer = getRenderer(blockEntity);
        // No shouldRender distance check follows here, unlike the real dispatcher.
        if (renderer == null || !blockEntity.hasLevel()) return;
        int light = blockEntity.getLevel() != null
                ? LevelRenderer.getLightColor(blockEntity.getLevel(), blockEntity.getBlockPos()) : LightTexture.FULL_BRIGHT;
        renderer.render(blockEntity, partialTick, poseStack, bufferSource, light, OverlayTexture.NO_OVERLAY);
    }
}
