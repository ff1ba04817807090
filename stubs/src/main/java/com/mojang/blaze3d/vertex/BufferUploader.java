// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    public static int draws;
    public static long vertices;

    public static void drawWithShader(MeshData data) {
        draw(data);
    }

    /**
     * Only counts the draw, where Minecraft uploads and draws the mesh.
     */
    public static void draw(MeshData data) {
        draws++;
        vertices += data.drawState().vertexCount();
        data.close();
    }

    public static void reset() {}
}
