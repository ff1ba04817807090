// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package com.mojang.blaze3d.vertex;

public class MeshData implements AutoCloseable {
    private final DrawState drawState;

    public MeshData(DrawState drawState) {
        this.drawState = drawState;
    }

    public DrawState drawState() { return drawState; }

    /**
     * Empty here, where Minecraft's MeshData frees its native buffers.
     */
    @Override
    public void close() {}

    public record DrawState(VertexFormat format, int vertexCount, int indexCount, VertexFormat.Mode mode) {}
}
