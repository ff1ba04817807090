// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * The client's level. Stand-in: it shares the server level's blocks and block entities (what the
 * host keeps in step by its own packets), its time and weather, and keeps its own entities.
 */
public class ClientLevel extends Level {
    private final Level serverLevel;

    /** Stand-in constructor: the client view of that server level. */
    public ClientLevel(Level serverLevel) {
        super(serverLevel.dimension(), true, serverLevel);
        this.serverLevel = serverLevel;
    }

    /** Stand-in-only: the server level this one mirrors. */
    public Level serverLevel() {
        return serverLevel;
    }

    @Override
    public long getGameTime() {
        return serverLevel.getGameTime();
    }

    @Override
    public long getDayTime() {
        return serverLevel.getDayTime();
    }

    @Override
    public boolean isRaining() {
        return serverLevel.isRaining();
    }

    public Iterable<Entity> entitiesForRendering() {
        List<Entity> all = new ArrayList<>();
        for (Entity e : getEntities((Entity) null, INFINITE_BOX, x -> true)) all.add(e);
        return all;
    }

    private static final net.minecraft.world.phys.AABB INFINITE_BOX =
            new net.minecraft.world.phys.AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7);

    public List<AbstractClientPlayer> clientPlayers() {
        List<AbstractClientPlayer> out = new ArrayList<>();
        for (Entity e : entitiesForRendering()) if (e instanceof AbstractClientPlayer p) out.add(p);
        return out;
    }
}
