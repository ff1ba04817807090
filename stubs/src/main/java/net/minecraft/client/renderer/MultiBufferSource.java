// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    /** Stand-in: hands out counting buffers and draws nothing. */
    class BufferSource implements MultiBufferSource {
        /** Stand-in-only: buffers asked for, and batches ended. */
        public int requested;
        public int batchesEnded;

        /** Stand-in constructor. */
        public BufferSource() {}

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            requested++;
            return new BufferBuilder(renderType.mode(), renderType.format());
        }

        public void endBatch() { batchesEnded++; }

        public void endBatch(RenderType renderType) { batchesEnded++; }

        public void endLastBatch() { batchesEnded++; }
    }
}
