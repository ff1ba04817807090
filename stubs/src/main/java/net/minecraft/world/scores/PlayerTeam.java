// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in team (there is no scoreboard): a name, its members and a colour. */
public class PlayerTeam extends Team {
    private final String name;
    private final Set<String> players = new LinkedHashSet<>();
    private boolean allowFriendlyFire = true;
    private int colour = 0xFFFFFF;

    /** Stand-in constructor: the real one takes the scoreboard. */
    public PlayerTeam(String name) { this.name = name; }

    @Override
    public String getName() { return name; }

    @Override
    public Collection<String> getPlayers() { return players; }

    @Override
    public boolean isAllowFriendlyFire() { return allowFriendlyFire; }

    public void setAllowFriendlyFire(boolean allow) { this.allowFriendlyFire = allow; }

    /** Stand-in: the team's outline colour as 0xRRGGBB. */
    public int getStandInColor() { return colour; }

    public void setStandInColor(int rgb) { this.colour = rgb; }
}
