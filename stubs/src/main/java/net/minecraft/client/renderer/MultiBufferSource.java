// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        public int requested;
        public int batchesEnded;

        public BufferSource() {}

        /**
         * Each call counts and gets a fresh builder, unlike the real source, which reuses one per
         * type.
         */
        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            requested++;
            return new BufferBuilder(renderType.mode(), renderType.format());
        }

        public void endBatch() { batchesEnded++; }

        public void endBatch(RenderType renderType) { batchesEnded++; }
    }
}
