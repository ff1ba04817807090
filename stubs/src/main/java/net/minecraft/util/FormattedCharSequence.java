// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.util;

/** Stand-in: a plain piece of text (the real one is a sequence of styled code points). */
@FunctionalInterface
public interface FormattedCharSequence {
    FormattedCharSequence EMPTY = () -> "";

    /** Stand-in-only: the plain text. */
    String plainText();

    static FormattedCharSequence forward(String text, net.minecraft.network.chat.Style style) {
        return () -> text;
    }

    static FormattedCharSequence composite(java.util.List<FormattedCharSequence> parts) {
        return () -> {
            StringBuilder sb = new StringBuilder();
            for (FormattedCharSequence p : parts) sb.append(p.plainText());
            return sb.toString();
        };
    }
}
