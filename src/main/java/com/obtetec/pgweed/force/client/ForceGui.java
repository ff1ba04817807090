/*
 * Provides static drawing helpers with no instance state: colour arithmetic on packed ints, a
 * frame and an icon drawn through GuiGraphics, and gradient shapes pushed straight through the
 * Tesselator. Every shape goes through begin, which flushes pending GUI draws and sets the blend
 * and shader, and then through end, which draws the built mesh with culling off. Icon locations
 * are built once into a table indexed by Power ordinal. Only the icon path touches the global
 * shader colour, and it resets that colour afterwards.
 */
package com.obtetec.pgweed.force.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.obtetec.pgweed.force.ForceRegistry;
import com.obtetec.pgweed.force.Power;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;

/**
 * Drawing helpers shared by the HUD, the power wheel and the world effects: colour packing, power
 * icons, and flat gradient shapes (bars, discs and ring sectors) drawn straight to the screen.
 *
 * <p>Shapes go out as POSITION_COLOR quads through their own Tesselator buffer, like the HUD's
 * speed lines, so GuiGraphics is flushed first to keep the draw order.
 */
public final class ForceGui {

    /**
     * Every member is static, so the constructor is private to stop instances being made.
     */
    private ForceGui() {}

    /** White, fading in toward the edges; tinted through the shader colour by the HUD. */
    public static final ResourceLocation VIGNETTE = ForceRegistry.id("textures/gui/force/vignette.png");

    /** Icon textures are square, this many pixels a side, and scaled to whatever size is asked. */
    private static final int ICON = 16;
    /**
     * One icon per power, textures/gui/force/&lt;power id&gt;.png, indexed by ordinal. White art,
     * tinted per draw.
     */
    private static final ResourceLocation[] ICONS = new ResourceLocation[Power.COUNT];

    static {
        // The table is filled once when the class loads, so icon() never builds a location per
        // draw.
        for (Power p : Power.VALUES) {
            ICONS[p.ordinal()] = ForceRegistry.id("textures/gui/force/" + p.id + ".png");
        }
    }

    /** Quads in a full turn of a ring or disc; a part turn gets its share, and at least one. */
    private static final int SEGMENTS = 64;

    // ---------- colours ----------

    /** 0xRRGGBB plus an alpha of 0..1 (clamped) gives 0xAARRGGBB. */
    public static int argb(int rgb, float alpha) {
        // For example, alpha 0.5 gives round(127.5) = 128, so argb(0x00FF00, 0.5f) is 0x8000FF00.
        int a = Math.round(Mth.clamp(alpha, 0f, 1f) * 255f);
        // Masking rgb drops any alpha bits it already carried; << binds tighter than &, and &
        // binds tighter than |, so no brackets are needed.
        return a << 24 | rgb & 0xFFFFFF;
    }

    /**
     * Blends {@code a} toward {@code b} by {@code t} (clamped to 0..1), channel by channel. With
     * plain 0xRRGGBB colours the result is plain 0xRRGGBB too: mix(0xFF0000, 0xFFFFFF, 0.5f) gives
     * 0xFF8080.
     */
    public static int mix(int a, int b, float t) {
        float u = Mth.clamp(t, 0f, 1f);
        int out = 0;
        // There are four passes, one per byte and alpha included, so two ARGB colours blend their
        // alpha as well.
        for (int shift = 0; shift < 32; shift += 8) {
            int ca = a >>> shift & 0xFF, cb = b >>> shift & 0xFF;
            // Because u is clamped, each channel stays within 0..255 and never spills into the
            // next byte.
            out |= Math.round(ca + (cb - ca) * u) << shift;
        }
        return out;
    }

    // ---------- flat pieces ----------

    /** A one-pixel outline just inside the given box. */
    public static void frame(GuiGraphics g, int x, int y, int w, int h, int argb) {
        g.fill(x, y, x + w, y + 1, argb);
        g.fill(x, y + h - 1, x + w, y + h, argb);
        // The sides skip the corners the top and bottom already covered, so translucent colours
        // don't double up there.
        g.fill(x, y + 1, x + 1, y + h - 1, argb);
        g.fill(x + w - 1, y + 1, x + w, y + h - 1, argb);
    }

    /** A power's icon, scaled into a size × size square at (x, y), tinted 0xRRGGBB and faded. */
    public static void icon(GuiGraphics g, Power p, float x, float y, float size, int tint, float alpha) {
        // A zero or negative size or alpha returns before any render state is changed, so nothing
        // needs restoring.
        if (size <= 0f || alpha <= 0f) return;
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The shader colour is global state, so it is reset below once the icon is drawn.
        RenderSystem.setShaderColor((tint >> 16 & 0xFF) / 255f, (tint >> 8 & 0xFF) / 255f,
                (tint & 0xFF) / 255f, Mth.clamp(alpha, 0f, 1f));
        g.pose().pushPose();
        // Fractional positions and sizes come through the pose, since blit takes whole pixels.
        g.pose().translate(x, y, 0);
        // For example, a size of 24 scales the 16-pixel texture by 1.5.
        g.pose().scale(size / ICON, size / ICON, 1f);
        g.blit(ICONS[p.ordinal()], 0, 0, 0f, 0f, ICON, ICON, ICON, ICON);
        g.pose().popPose();
        RenderSystem.setShaderColor(1, 1, 1, 1);
    }

    /** A bar filled left to right, shading from {@code left} at its start to {@code right} at its end. */
    public static void hbar(GuiGraphics g, int x, int y, int w, int h, int left, int right) {
        // An empty fill (a bar at 0%) draws nothing.
        if (w <= 0 || h <= 0) return;
        // The left corners take the left colour and the right corners the right one, so the colour
        // shades across the width.
        BufferBuilder bb = begin(g);
        Matrix4f m = g.pose().last().pose();
        // The corners run top-left, bottom-left, bottom-right, top-right to form one quad.
        bb.addVertex(m, x, y, 0).setColor(left);
        bb.addVertex(m, x, y + h, 0).setColor(left);
        bb.addVertex(m, x + w, y + h, 0).setColor(right);
        bb.addVertex(m, x + w, y, 0).setColor(right);
        end(bb);
    }

    /** A filled disc of radius r, {@code inner} at its centre fading to {@code outer} at its rim. */
    public static void disc(GuiGraphics g, float cx, float cy, float r, int inner, int outer) {
        // A disc is an arc with zero inner radius over a full turn, so it is drawn as 64 wedges.
        arc(g, cx, cy, 0f, r, 0, Math.PI * 2, inner, outer);
    }

    /**
     * A ring sector between radii ri and ro, from angle a0 to a1 in radians. Angles are in screen
     * space: 0 points right and, with y down, angles grow clockwise, so -π/2 is straight up.
     * {@code inner} colours the ri edge and {@code outer} the ro edge, blended across the band.
     */
    public static void arc(GuiGraphics g, float cx, float cy, float ri, float ro, double a0, double a1,
                           int inner, int outer) {
        double span = a1 - a0;
        // A zero span or a non-positive outer radius returns before begin, so GUI draws are not
        // even flushed.
        if (span == 0 || ro <= 0f) return;
        // A full turn gets SEGMENTS quads, e.g. an eighth of a turn gets 8.
        int n = Math.max(1, (int) Math.ceil(Math.abs(span) / (Math.PI * 2) * SEGMENTS));
        BufferBuilder bb = begin(g);
        Matrix4f m = g.pose().last().pose();
        for (int i = 0; i < n; i++) {
            // Each quad's endpoints are recomputed from i rather than accumulated, so the last one
            // lands exactly on a1.
            double s = a0 + span * i / n, e = a0 + span * (i + 1) / n;
            float cs = (float) Math.cos(s), ss = (float) Math.sin(s);
            float ce = (float) Math.cos(e), se = (float) Math.sin(e);
            // With ri = 0 the two inner corners meet at the centre, and the quad is a wedge.
            bb.addVertex(m, cx + cs * ri, cy + ss * ri, 0).setColor(inner);
            bb.addVertex(m, cx + cs * ro, cy + ss * ro, 0).setColor(outer);
            bb.addVertex(m, cx + ce * ro, cy + se * ro, 0).setColor(outer);
            bb.addVertex(m, cx + ce * ri, cy + se * ri, 0).setColor(inner);
        }
        end(bb);
    }

    // ---------- the shared quad buffer ----------

    private static BufferBuilder begin(GuiGraphics g) {
        // Queued GUI draws must go out first, or they would land on top of these directly drawn
        // quads.
        g.flush();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        // The Tesselator is one shared instance, so shapes are built one at a time and each begin
        // here is paired with an end.
        return Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
    }

    private static void end(BufferBuilder bb) {
        MeshData md = bb.build();
        // build() gives null when nothing was added.
        if (md != null) {
            // A negative span or a swapped ri/ro winds the quads the other way, so culling is off
            // for the draw and back on after.
            RenderSystem.disableCull();
            // The draw uses the position-colour shader set in begin.
            BufferUploader.drawWithShader(md);
            RenderSystem.enableCull();
        }
    }
}
