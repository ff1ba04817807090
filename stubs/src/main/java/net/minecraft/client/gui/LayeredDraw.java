// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.client.DeltaTracker;

public class LayeredDraw {
    private final List<Layer> layers = new ArrayList<>();

    public LayeredDraw add(Layer layer) {
        layers.add(layer);
        return this;
    }

    public LayeredDraw add(LayeredDraw child, BooleanSupplier condition) {
        return add((g, dt) -> {
            // The child's own render pushes and pops the pose, so its z steps are dropped here;
            // vanilla runs the child's layers without that push, so they add to the parent's z
            // offset.
            if (condition.getAsBoolean()) child.render(g, dt);
        });
    }

    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        graphics.pose().pushPose();
        for (Layer layer : layers) {
            layer.render(graphics, deltaTracker);
            graphics.pose().translate(0.0F, 0.0F, 200.0F);
        }
        graphics.pose().popPose();
    }

    @FunctionalInterface
    public interface Layer {
        void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker);
    }
}
