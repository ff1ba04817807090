// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class PlayerTeam extends Team {
    private final String name;
    private final Set<String> players = new LinkedHashSet<>();
    private int colour = 0xFFFFFF;

    public PlayerTeam(String name) { this.name = name; }

    @Override
    public String getName() { return name; }

    @Override
    public Collection<String> getPlayers() { return players; }

    public int getStandInColor() { return colour; }
}
