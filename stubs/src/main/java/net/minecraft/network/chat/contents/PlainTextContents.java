// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public interface PlainTextContents extends ComponentContents {
    PlainTextContents EMPTY = new PlainTextContents() {
        @Override public String text() { return ""; }
        @Override public String toString() { return "empty"; }
    };

    static PlainTextContents create(String text) { return text.isEmpty() ? EMPTY : new LiteralContents(text); }

    String text();

    @Override default String standInText() { return text(); }

    record LiteralContents(String text) implements PlainTextContents {
        @Override public String toString() { return "literal{" + text + "}"; }
    }
}
