// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.scores;

import java.util.Collection;

public abstract class Team {
    public boolean isAlliedTo(Team other) { return other != null && this == other; }

    public abstract String getName();

    public abstract Collection<String> getPlayers();
}
