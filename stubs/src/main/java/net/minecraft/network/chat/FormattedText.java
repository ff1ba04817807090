// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.network.chat;

import java.util.List;

public interface FormattedText {
    FormattedText EMPTY = () -> "";

    String getString();

    static FormattedText of(String text) { return () -> text; }

    /**
     * The style argument is dropped here, unlike Minecraft, which keeps it for styled visits.
     */
    static FormattedText of(String text, Style style) { return () -> text; }

    static FormattedText composite(FormattedText... parts) { return composite(List.of(parts)); }

    static FormattedText composite(List<? extends FormattedText> parts) {
        return () -> {
            StringBuilder sb = new StringBuilder();
            for (FormattedText p : parts) sb.append(p.getString());
            return sb.toString();
        };
    }
}
