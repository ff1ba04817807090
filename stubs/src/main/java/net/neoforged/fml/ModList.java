// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.fml;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    /**
     * Fixed ids in this stub, not the mods the game found.
     */
    private final Set<String> mods = Collections.synchronizedSet(new LinkedHashSet<>(Set.of("minecraft", "neoforge", "pgweed")));

    private ModList() {}

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return mods.contains(modId); }

    public int size() { return mods.size(); }

    public void addStandIn(String modId) { mods.add(modId); }
}
