// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
    default boolean isActive() {
        return true;
    }
}
