// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.jetbrains.annotations.Nullable;

public final class PacketDistributor {
    public static final List<Sent> SENT = new ArrayList<>();

    public record Sent(PacketFlow flow, @Nullable ServerPlayer target, CustomPacketPayload payload) {
    }

    private PacketDistributor() {
    }

    /**
     * Works only with an integrated server: each payload is encoded and decoded through its codec
     * in memory and then handled at once for the server copy of the local player, where NeoForge
     * writes it to the network connection.
     */
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Minecraft mc = Minecraft.getInstance();
        MinecraftServer server = mc.getSingleplayerServer();
        if (mc.player == null || server == null) throw new IllegalStateException("Cannot send a payload to the server: not connected");
        ServerPlayer sender = server.getPlayerList().getPlayer(mc.player.getUUID());
        if (sender == null) throw new IllegalStateException("Cannot send a payload to the server: the local player is not on it");
        deliver(PacketFlow.SERVERBOUND, sender, sender, payload);
        for (CustomPacketPayload p : payloads) deliver(PacketFlow.SERVERBOUND, sender, sender, p);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliverToClient(player, payload);
        for (CustomPacketPayload p : payloads) deliverToClient(player, p);
    }

    private static void deliverToClient(ServerPlayer target, CustomPacketPayload payload) {
        Minecraft mc = Minecraft.getInstance();
        // Only the local player's client runs the handler; payloads for any other player are just
        // recorded in SENT, while NeoForge sends them over that player's connection.
        Player receiver = mc.player != null && mc.player.getUUID().equals(target.getUUID()) ? mc.player : null;
        deliver(PacketFlow.CLIENTBOUND, target, receiver, payload);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(PacketFlow flow, ServerPlayer serverPlayer, @Nullable Player receiver, CustomPacketPayload payload) {
        PayloadRegistrar.Registration registration = PayloadRegistrar.registration(payload.type().id());
        IPayloadHandler handler = registration == null ? null : registration.handler(flow);
        if (handler == null) {
            throw new UnsupportedOperationException("Payload " + payload.type().id() + " may not be sent to the "
                    + (flow == PacketFlow.SERVERBOUND ? "server" : "client") + " (it is not registered for that direction)");
        }
        RegistryAccess access = serverPlayer.server.registryAccess();
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), access);
        try {
            registration.codec().encode(buf, payload);
            CustomPacketPayload decoded = (CustomPacketPayload) registration.codec().decode(buf);
            if (buf.readableBytes() > 0) {
                throw new IllegalStateException("Payload " + payload.type().id() + " left " + buf.readableBytes() + " bytes unread");
            }
            synchronized (SENT) {
                SENT.add(new Sent(flow, flow == PacketFlow.CLIENTBOUND ? serverPlayer : null, decoded));
                if (SENT.size() > 1000) SENT.remove(0);
            }
            if (receiver != null) handler.handle(decoded, new Context(receiver));
        } finally {
            buf.release();
        }
    }

    private record Context(Player player) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            try {
                task.run();
                return CompletableFuture.completedFuture(null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return CompletableFuture.failedFuture(e);
            }
        }
    }
}
