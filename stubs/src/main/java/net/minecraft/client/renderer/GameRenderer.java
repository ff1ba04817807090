// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class GameRenderer {
    private static final ShaderInstance POSITION = new ShaderInstance("position");
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");
    private static final ShaderInstance POSITION_TEX_COLOR = new ShaderInstance("position_tex_color");

    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();
    private final LevelRenderer levelRenderer = new LevelRenderer();
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();
    private float fovModifier = 1.0F;
    private float oldFovModifier = 1.0F;
    private int renderTick;

    @Nullable public GuiGraphics lastGui;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public static ShaderInstance getPositionColorShader() { return POSITION_COLOR; }

    public Camera getMainCamera() { return mainCamera; }

    public LevelRenderer levelRenderer() { return levelRenderer; }

    public float getFovModifier(float partialTick) { return Mth.lerp(partialTick, oldFovModifier, fovModifier); }

    public void tick() {
        oldFovModifier = fovModifier;
        if (minecraft.player != null) {
            float target = minecraft.player.getFieldOfViewModifier();
            fovModifier += (target - fovModifier) * 0.5F;
            fovModifier = Mth.clamp(fovModifier, 0.1F, 1.5F);
        }
    }

    public void render(DeltaTracker deltaTracker, boolean renderLevel) {
        float pt = deltaTracker.getGameTimeDeltaPartialTick(true);
        if (renderLevel && minecraft.level != null && minecraft.player != null) renderLevel(deltaTracker);
        GuiGraphics g = new GuiGraphics(minecraft, bufferSource);
        if (minecraft.level != null && minecraft.player != null) minecraft.guiLayers.render(g, deltaTracker);
        if (minecraft.screen != null) {
            var window = minecraft.getWindow();
            int mx = (int) (minecraft.mouseHandler.xpos() * window.getGuiScaledWidth() / window.getScreenWidth());
            int my = (int) (minecraft.mouseHandler.ypos() * window.getGuiScaledHeight() / window.getScreenHeight());
            minecraft.screen.render(g, mx, my, pt);
        }
        g.flush();
        lastGui = g;
    }

    public void renderLevel(DeltaTracker deltaTracker) {
        float pt = deltaTracker.getGameTimeDeltaPartialTick(true);
        Entity viewer = minecraft.getCameraEntity() != null ? minecraft.getCameraEntity() : minecraft.player;
        boolean firstPerson = minecraft.options.getCameraType().isFirstPerson();
        mainCamera.setup(minecraft.level, viewer, !firstPerson, minecraft.options.getCameraType().isMirrored(), pt);
        ViewportEvent.ComputeCameraAngles angles = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(
                this, mainCamera, pt, mainCamera.getYRot(), mainCamera.getXRot(), 0.0F));
        mainCamera.setAnglesInternal(angles.getYaw(), angles.getPitch(), angles.getRoll());

        // The far plane is a fixed 1024 and the fov is the raw option times the modifier, where
        // the real renderer derives the far plane from render distance and fires the fov event
        // first.
        Matrix4f projection = new Matrix4f().perspective(
                (float) Math.toRadians(minecraft.options.fov().get() * getFovModifier(pt)),
                (float) minecraft.getWindow().getWidth() / minecraft.getWindow().getHeight(), 0.05F, 1024.0F);
        Matrix4f modelView = new Matrix4f().rotation(mainCamera.rotation().conjugate(new Quaternionf()));
        Frustum frustum = new Frustum(modelView, projection);
        renderTick++;
        // Every stage event is posted back to back with a fresh pose stack, with no terrain or
        // entities drawn between them as in the real renderer.
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.all()) {
            NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, levelRenderer, new PoseStack(), modelView,
                    projection, renderTick, deltaTracker, mainCamera, frustum));
        }
        if (firstPerson && !minecraft.options.hideGui && minecraft.player != null) renderItemInHand(minecraft.player, pt);
        bufferSource.endBatch();
    }

    /**
     * Only posts a hand event per hand, with zero swing and equip progress; the real renderer
     * draws the arm and item when the event is not canceled.
     */
    private void renderItemInHand(LocalPlayer player, float pt) {
        PoseStack pose = new PoseStack();
        for (InteractionHand hand : InteractionHand.values()) {
            NeoForge.EVENT_BUS.post(new RenderHandEvent(hand, pose, bufferSource, LightTexture.FULL_BRIGHT, pt,
                    player.getXRot(), 0.0F, 0.0F, player.getItemInHand(hand)));
        }
    }
}
