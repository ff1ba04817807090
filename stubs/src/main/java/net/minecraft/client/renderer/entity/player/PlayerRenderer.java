// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.resources.ResourceLocation;

public class PlayerRenderer extends EntityRenderer<AbstractClientPlayer> {
    public int rightHands;
    public int leftHands;

    public PlayerRenderer() {}

    /**
     * Only counts calls in rightHands; Minecraft's renderer draws the right arm here.
     */
    public void renderRightHand(PoseStack poseStack, MultiBufferSource buffer, int combinedLight, AbstractClientPlayer player) {
        rightHands++;
    }

    public void renderLeftHand(PoseStack poseStack, MultiBufferSource buffer, int combinedLight, AbstractClientPlayer player) {
        leftHands++;
    }

    protected void setupRotations(AbstractClientPlayer player, PoseStack poseStack, float bob, float yBodyRot,
                                  float partialTick, float scale) {}

    @Override
    public ResourceLocation getTextureLocation(AbstractClientPlayer entity) {
        // Always the default wide skin; Minecraft returns the player's own skin.
        return ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png");
    }
}
