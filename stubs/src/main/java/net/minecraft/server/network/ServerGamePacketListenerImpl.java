// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Stores sent packets and the disconnect reason in fields with no network, and reports every
 * channel as present.
 */
public class ServerGamePacketListenerImpl {
    protected final MinecraftServer server;
    public ServerPlayer player;

    public final List<Packet<?>> sent = new ArrayList<>();

    public Component disconnectReason;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    public ServerPlayer getPlayer() { return player; }

    public void send(Packet<?> packet) { sent.add(packet); }

    public boolean hasChannel(CustomPacketPayload.Type<?> type) { return true; }

    public boolean hasChannel(ResourceLocation id) { return true; }

    public void disconnect(Component reason) { this.disconnectReason = reason; }

    public void teleport(double x, double y, double z, float yRot, float xRot) {
        player.moveTo(x, y, z, yRot, xRot);
    }
}
