// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Level serverLevel;

    public ClientLevel(Level serverLevel) {
        super(serverLevel.dimension(), true, serverLevel);
        this.serverLevel = serverLevel;
    }

    public Level serverLevel() {
        return serverLevel;
    }

    /**
     * Time and rain are read from the server level here, where the real client level receives them
     * by packets.
     */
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
}
