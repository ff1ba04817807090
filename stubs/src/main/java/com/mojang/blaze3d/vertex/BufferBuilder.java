// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package com.mojang.blaze3d.vertex;

import org.jetbrains.annotations.Nullable;

public class BufferBuilder implements VertexConsumer {
    private final VertexFormat.Mode mode;
    private final VertexFormat format;
    private int vertices;
    private boolean building = true;

    public BufferBuilder(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        this.format = format;
    }

    public int vertexCount() { return vertices; }

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        if (!building) throw new IllegalStateException("Not building!");
        vertices++;
        return this;
    }

    /**
     * These setters drop their values and addVertex only counts vertices. Minecraft's
     * BufferBuilder writes each element into its buffer.
     */
    @Override public VertexConsumer setColor(int r, int g, int b, int a) { return this; }
    @Override public VertexConsumer setUv(float u, float v) { return this; }
    @Override public VertexConsumer setUv1(int u, int v) { return this; }
    @Override public VertexConsumer setUv2(int u, int v) { return this; }
    @Override public VertexConsumer setNormal(float x, float y, float z) { return this; }

    @Nullable
    public MeshData build() {
        if (!building) throw new IllegalStateException("Not building!");
        building = false;
        if (vertices == 0) return null;
        int indices = mode == VertexFormat.Mode.QUADS ? vertices / 4 * 6 : vertices;
        return new MeshData(new MeshData.DrawState(format, vertices, indices, mode));
    }
}
