// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.client.extensions.common;

import java.util.LinkedHashMap;
import java.util.Map;
import net.neoforged.neoforge.fluids.FluidType;

public final class ClientExtensionsManager {
    static final Map<FluidType, IClientFluidTypeExtensions> FLUID_TYPE_EXTENSIONS = new LinkedHashMap<>();

    private ClientExtensionsManager() {}
}
