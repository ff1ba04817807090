// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.core.Holder;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.fluids.FluidType;

public class RegisterClientExtensionsEvent extends Event implements IModBusEvent {
    public RegisterClientExtensionsEvent() {}

    public void registerFluidType(IClientFluidTypeExtensions extensions, FluidType... fluidTypes) {
        for (FluidType type : fluidTypes) register(extensions, type);
    }

    @SafeVarargs
    public final void registerFluidType(IClientFluidTypeExtensions extensions, Holder<FluidType>... fluidTypes) {
        for (Holder<FluidType> type : fluidTypes) register(extensions, type.value());
    }

    private static void register(IClientFluidTypeExtensions extensions, FluidType type) {
        // Registering a fluid type twice here silently replaces the earlier entry, whereas
        // NeoForge throws on a duplicate.
        ClientExtensionsManager.FLUID_TYPE_EXTENSIONS.put(type, extensions);
    }
}
