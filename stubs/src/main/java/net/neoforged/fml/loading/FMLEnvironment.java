// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Settable here and CLIENT by default; in the game it is final, set at launch.
     */
    public static Dist dist = Dist.CLIENT;

    private FMLEnvironment() {}
}
