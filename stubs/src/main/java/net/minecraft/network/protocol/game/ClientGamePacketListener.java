// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

public interface ClientGamePacketListener extends PacketListener {
    /**
     * These handlers do nothing by default, unlike Minecraft, where they are abstract and every
     * listener must implement them.
     */
    default void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
    }

    default void handleSetEntityMotion(ClientboundSetEntityMotionPacket packet) {
    }

    default void setTitleText(ClientboundSetTitleTextPacket packet) {
    }

    default void setSubtitleText(ClientboundSetSubtitleTextPacket packet) {
    }

    default void setTitlesAnimation(ClientboundSetTitlesAnimationPacket packet) {
    }
}
