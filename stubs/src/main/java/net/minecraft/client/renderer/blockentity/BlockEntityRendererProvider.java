// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    class Context {
        private final BlockEntityRenderDispatcher blockEntityRenderDispatcher;
        private final ItemRenderer itemRenderer;
        private final EntityRenderDispatcher entityRenderer;
        private final Font font;

        public Context(BlockEntityRenderDispatcher blockEntityRenderDispatcher, ItemRenderer itemRenderer,
                       EntityRenderDispatcher entityRenderer, Font font) {
            this.blockEntityRenderDispatcher = blockEntityRenderDispatcher;
            this.itemRenderer = itemRenderer;
            this.entityRenderer = entityRenderer;
            this.font = font;
        }

        /**
         * A no-argument form that pulls everything from the client instance; the real context also
         * holds the block renderer and model set.
         */
        public Context() {
            this(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getItemRenderer(),
                    Minecraft.getInstance().getEntityRenderDispatcher(), Minecraft.getInstance().font);
        }

        public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() { return blockEntityRenderDispatcher; }
        public ItemRenderer getItemRenderer() { return itemRenderer; }
    }
}
