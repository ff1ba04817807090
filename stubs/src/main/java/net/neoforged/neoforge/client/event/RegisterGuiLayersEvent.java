// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.gui.GuiLayerManager;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    private final List<GuiLayerManager.NamedLayer> layers;

    public RegisterGuiLayersEvent(List<GuiLayerManager.NamedLayer> layers) {
        this.layers = layers;
    }

    public RegisterGuiLayersEvent() {
        this(Minecraft.getInstance().guiLayers.layers);
    }

    /**
     * Inserts straight into the given list at once, and registerAbove is the only ordering
     * offered. NeoForge also has registerBelow, registerAboveAll and registerBelowAll.
     */
    public void registerAbove(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) {
        add(indexOf(other) + 1, id, layer);
    }

    private int indexOf(ResourceLocation id) {
        for (int i = 0; i < layers.size(); i++) if (layers.get(i).name().equals(id)) return i;
        throw new IllegalArgumentException("Attempted to order against an unregistered layer " + id);
    }

    private void add(int index, ResourceLocation id, LayeredDraw.Layer layer) {
        for (GuiLayerManager.NamedLayer l : layers) {
            if (l.name().equals(id)) throw new IllegalArgumentException("Layer already registered: " + id);
        }
        layers.add(index, new GuiLayerManager.NamedLayer(id, layer));
    }
}
