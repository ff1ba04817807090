// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public class ClientPacketListener {
    private final Minecraft minecraft;

    /**
     * Packets pile up in this list instead of going over a connection, and hasChannel always
     * answers true.
     */
    public final List<Packet<?>> sent = new ArrayList<>();

    public ClientPacketListener(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public boolean hasChannel(CustomPacketPayload.Type<?> type) {
        return true;
    }

    public boolean hasChannel(ResourceLocation id) {
        return true;
    }

    public void send(Packet<?> packet) {
        sent.add(packet);
    }

    public ClientLevel getLevel() {
        return minecraft.level;
    }
}
