// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;

public class GuiLayerManager {
    public static final float Z_SEPARATION = 200.0F;

    public final List<NamedLayer> layers = new ArrayList<>();

    public GuiLayerManager() {
        for (ResourceLocation id : VanillaGuiLayers.ORDER) layers.add(new NamedLayer(id, (g, dt) -> {}));
    }

    public GuiLayerManager add(ResourceLocation name, LayeredDraw.Layer layer) {
        layers.add(new NamedLayer(name, layer));
        return this;
    }

    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        guiGraphics.pose().pushPose();
        for (NamedLayer layer : List.copyOf(layers)) {
            // Each layer is drawn straight away here, whereas NeoForge posts pre and post events
            // around each layer and skips a layer whose pre event is cancelled.
            layer.layer().render(guiGraphics, deltaTracker);
            guiGraphics.pose().translate(0.0F, 0.0F, Z_SEPARATION);
        }
        guiGraphics.pose().popPose();
    }

    public record NamedLayer(ResourceLocation name, LayeredDraw.Layer layer) {}
}
