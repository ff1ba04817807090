// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.gui.components.events;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerEventHandler implements ContainerEventHandler {
    @Nullable
    private GuiEventListener focused;
    private boolean isDragging;

    @Override
    public final boolean isDragging() { return isDragging; }

    @Override
    public final void setDragging(boolean dragging) { this.isDragging = dragging; }

    @Nullable
    @Override
    public GuiEventListener getFocused() { return focused; }

    @Override
    public void setFocused(@Nullable GuiEventListener listener) {
        if (focused != null) focused.setFocused(false);
        if (listener != null) listener.setFocused(true);
        this.focused = listener;
    }

    @Override
    public void setFocused(boolean focused) {}

    @Override
    public boolean isFocused() { return false; }
}
