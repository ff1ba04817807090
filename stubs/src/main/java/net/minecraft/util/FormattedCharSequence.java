// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
    FormattedCharSequence EMPTY = () -> "";

    String plainText();

    /**
     * The style is dropped here, while in Minecraft the sequence carries it for each character it
     * sends.
     */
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
