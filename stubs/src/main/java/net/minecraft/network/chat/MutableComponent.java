// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;
import net.minecraft.util.FormattedCharSequence;

public class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings;
    private Style style;

    MutableComponent(ComponentContents contents, List<Component> siblings, Style style) {
        this.contents = contents;
        this.siblings = siblings;
        this.style = style;
    }

    public static MutableComponent create(ComponentContents contents) {
        return new MutableComponent(contents, new ArrayList<>(), Style.EMPTY);
    }

    @Override public ComponentContents getContents() { return contents; }

    @Override public List<Component> getSiblings() { return siblings; }

    public MutableComponent setStyle(Style style) { this.style = style; return this; }

    @Override public Style getStyle() { return style; }

    public MutableComponent append(String text) { return text.isEmpty() ? this : append(Component.literal(text)); }

    public MutableComponent append(Component c) { siblings.add(c); return this; }

    public MutableComponent withStyle(UnaryOperator<Style> op) { return setStyle(op.apply(style)); }

    public MutableComponent withStyle(Style s) { return setStyle(s.applyTo(style)); }

    public MutableComponent withStyle(ChatFormatting... fs) { return setStyle(style.applyFormats(fs)); }

    public MutableComponent withStyle(ChatFormatting f) { return setStyle(style.applyFormat(f)); }

    public MutableComponent withColor(int rgb) { return setStyle(style.withColor(rgb)); }

    /**
     * The text is captured once as a single unstyled string, unlike Minecraft, which builds a
     * styled sequence through Language and caches it per language.
     */
    @Override public FormattedCharSequence getVisualOrderText() {
        String s = getString();
        return () -> s;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof MutableComponent m && contents.equals(m.contents) && style.equals(m.style) && siblings.equals(m.siblings);
    }

    @Override public int hashCode() { return Objects.hash(contents, style, siblings); }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder(contents.toString());
        if (!style.isEmpty()) sb.append("[style=").append(style).append(']');
        if (!siblings.isEmpty()) sb.append("[siblings=").append(siblings).append(']');
        return sb.toString();
    }
}
