// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package com.mojang.blaze3d.vertex;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();

    /**
     * Counts begin calls; absent from Minecraft's Tesselator.
     */
    public int begun;

    public static Tesselator getInstance() { return INSTANCE; }

    public BufferBuilder begin(VertexFormat.Mode mode, VertexFormat format) {
        begun++;
        return new BufferBuilder(mode, format);
    }

    public void clear() {}
}
