// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    private static final float[] SHADER_COLOR = {1f, 1f, 1f, 1f};

    public static boolean blend;
    public static boolean depthTest;
    public static boolean depthMask = true;
    public static boolean cull = true;
    public static Supplier<ShaderInstance> shader;

    private RenderSystem() {}

    /**
     * Only sets a field, where Minecraft changes the GL state.
     */
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    /**
     * Does nothing, and neither do both blendFunc overloads. Minecraft's RenderSystem sets the GL
     * blend function.
     */
    public static void defaultBlendFunc() {}
    public static void blendFunc(GlStateManager.SourceFactor src, GlStateManager.DestFactor dst) {}
    public static void blendFunc(int src, int dst) {}
    public static void enableDepthTest() { depthTest = true; }
    public static void depthMask(boolean mask) { depthMask = mask; }
    public static void enableCull() { cull = true; }
    public static void disableCull() { cull = false; }
    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier; }
    public static void setShaderColor(float r, float g, float b, float a) {
        SHADER_COLOR[0] = r; SHADER_COLOR[1] = g; SHADER_COLOR[2] = b; SHADER_COLOR[3] = a;
    }
}
