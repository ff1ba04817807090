// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.network.chat;

public interface ComponentContents {
    /** Stand-in-only: the plain text of these contents (translations resolved). */
    String standInText();
}
