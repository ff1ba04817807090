// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.fml;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The loaded mods. The stand-in knows minecraft, neoforge and pgweed, plus any mod a test marks present. */
public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Set<String> mods = Collections.synchronizedSet(new LinkedHashSet<>(Set.of("minecraft", "neoforge", "pgweed")));

    private ModList() {}

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return mods.contains(modId); }

    public int size() { return mods.size(); }

    /** Stand-in: marks another mod present (e.g. "create"). */
    public void addStandIn(String modId) { mods.add(modId); }

    /** Stand-in: marks a mod absent again. */
    public void removeStandIn(String modId) { mods.remove(modId); }
}
