// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Only the id is readable here; the game's packet also exposes each velocity component and a
 * codec.
 */
public class ClientboundSetEntityMotionPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final int xa;
    private final int ya;
    private final int za;

    public ClientboundSetEntityMotionPacket(Entity entity) {
        this(entity.getId(), entity.getDeltaMovement());
    }

    public ClientboundSetEntityMotionPacket(int id, Vec3 motion) {
        this.id = id;
        double limit = 3.9;
        this.xa = (int) (Math.max(-limit, Math.min(limit, motion.x)) * 8000.0);
        this.ya = (int) (Math.max(-limit, Math.min(limit, motion.y)) * 8000.0);
        this.za = (int) (Math.max(-limit, Math.min(limit, motion.z)) * 8000.0);
    }

    public int getId() { return id; }

    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleSetEntityMotion(this);
    }
}
