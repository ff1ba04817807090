// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.network.chat;

import java.util.Objects;
import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

/** Stand-in: colour and the format flags (no click/hover events). */
public class Style {
    public static final Style EMPTY = new Style(null, null, null, null, null, null, null, null);
    public static final ResourceLocation DEFAULT_FONT = ResourceLocation.withDefaultNamespace("default");

    @Nullable final TextColor color;
    @Nullable final Boolean bold;
    @Nullable final Boolean italic;
    @Nullable final Boolean underlined;
    @Nullable final Boolean strikethrough;
    @Nullable final Boolean obfuscated;
    @Nullable final String insertion;
    @Nullable final ResourceLocation font;

    private Style(@Nullable TextColor color, @Nullable Boolean bold, @Nullable Boolean italic, @Nullable Boolean underlined,
                  @Nullable Boolean strikethrough, @Nullable Boolean obfuscated, @Nullable String insertion, @Nullable ResourceLocation font) {
        this.color = color; this.bold = bold; this.italic = italic; this.underlined = underlined;
        this.strikethrough = strikethrough; this.obfuscated = obfuscated; this.insertion = insertion; this.font = font;
    }

    @Nullable public TextColor getColor() { return color; }
    public boolean isBold() { return bold == Boolean.TRUE; }
    public boolean isItalic() { return italic == Boolean.TRUE; }
    public boolean isStrikethrough() { return strikethrough == Boolean.TRUE; }
    public boolean isUnderlined() { return underlined == Boolean.TRUE; }
    public boolean isObfuscated() { return obfuscated == Boolean.TRUE; }
    public boolean isEmpty() { return this.equals(EMPTY); }
    @Nullable public String getInsertion() { return insertion; }
    public ResourceLocation getFont() { return font != null ? font : DEFAULT_FONT; }

    public Style withColor(@Nullable TextColor c) { return new Style(c, bold, italic, underlined, strikethrough, obfuscated, insertion, font); }
    public Style withColor(@Nullable ChatFormatting f) { return withColor(f != null ? TextColor.fromLegacyFormat(f) : null); }
    public Style withColor(int rgb) { return withColor(TextColor.fromRgb(rgb)); }
    public Style withBold(@Nullable Boolean v) { return new Style(color, v, italic, underlined, strikethrough, obfuscated, insertion, font); }
    public Style withItalic(@Nullable Boolean v) { return new Style(color, bold, v, underlined, strikethrough, obfuscated, insertion, font); }
    public Style withUnderlined(@Nullable Boolean v) { return new Style(color, bold, italic, v, strikethrough, obfuscated, insertion, font); }
    public Style withStrikethrough(@Nullable Boolean v) { return new Style(color, bold, italic, underlined, v, obfuscated, insertion, font); }
    public Style withObfuscated(@Nullable Boolean v) { return new Style(color, bold, italic, underlined, strikethrough, v, insertion, font); }
    public Style withInsertion(@Nullable String v) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, v, font); }
    public Style withFont(@Nullable ResourceLocation v) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, insertion, v); }

    public Style applyFormat(ChatFormatting f) {
        TextColor c = color;
        Boolean b = bold, i = italic, s = strikethrough, u = underlined, o = obfuscated;
        switch (f) {
            case OBFUSCATED -> o = true;
            case BOLD -> b = true;
            case STRIKETHROUGH -> s = true;
            case UNDERLINE -> u = true;
            case ITALIC -> i = true;
            case RESET -> { return EMPTY; }
            default -> c = TextColor.fromLegacyFormat(f);
        }
        return new Style(c, b, i, u, s, o, insertion, font);
    }

    public Style applyLegacyFormat(ChatFormatting f) {
        if (f.isColor()) return new Style(TextColor.fromLegacyFormat(f), null, null, null, null, null, insertion, font);
        return applyFormat(f);
    }

    public Style applyFormats(ChatFormatting... fs) {
        Style s = this;
        for (ChatFormatting f : fs) s = s.applyFormat(f);
        return s;
    }

    /** This style over the given parent: unset values come from the parent. */
    public Style applyTo(Style parent) {
        if (this == EMPTY) return parent;
        if (parent == EMPTY) return this;
        return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold, italic != null ? italic : parent.italic,
                underlined != null ? underlined : parent.underlined, strikethrough != null ? strikethrough : parent.strikethrough,
                obfuscated != null ? obfuscated : parent.obfuscated, insertion != null ? insertion : parent.insertion, font != null ? font : parent.font);
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof Style s && Objects.equals(color, s.color) && Objects.equals(bold, s.bold) && Objects.equals(italic, s.italic)
                && Objects.equals(underlined, s.underlined) && Objects.equals(strikethrough, s.strikethrough)
                && Objects.equals(obfuscated, s.obfuscated) && Objects.equals(insertion, s.insertion) && Objects.equals(font, s.font);
    }

    @Override public int hashCode() { return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated, insertion, font); }

    @Override public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", underlined=" + underlined
                + ", strikethrough=" + strikethrough + ", obfuscated=" + obfuscated + "}";
    }
}
