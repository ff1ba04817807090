// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final RenderType LIGHTNING = new RenderType("lightning", DefaultVertexFormat.POSITION_COLOR, VertexFormat.Mode.QUADS);
    private static final RenderType GUI = new RenderType("gui", DefaultVertexFormat.POSITION_COLOR, VertexFormat.Mode.QUADS);

    private final String name;
    private final VertexFormat format;
    private final VertexFormat.Mode mode;

    /**
     * Holds only name, format and mode, where the real type also carries a buffer size and the
     * render state it sets up and clears.
     */
    protected RenderType(String name, VertexFormat format, VertexFormat.Mode mode) {
        this.name = name;
        this.format = format;
        this.mode = mode;
    }

    public static RenderType lightning() { return LIGHTNING; }
    public static RenderType gui() { return GUI; }

    private static RenderType entity(String name, ResourceLocation texture) {
        return new RenderType(name + "[" + texture + "]", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS);
    }

    public VertexFormat format() { return format; }
    public VertexFormat.Mode mode() { return mode; }

    @Override public String toString() { return name; }
}
