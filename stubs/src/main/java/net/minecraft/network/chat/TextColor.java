// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.network.chat;

import java.util.Locale;
import net.minecraft.ChatFormatting;
import org.jetbrains.annotations.Nullable;

public final class TextColor {
    private final int value;
    @Nullable private final String name;

    private TextColor(int value, @Nullable String name) { this.value = value & 0xFFFFFF; this.name = name; }

    private TextColor(int value) { this(value, null); }

    public int getValue() { return value; }

    public String serialize() { return name != null ? name : formatValue(); }

    public String formatValue() { return String.format(Locale.ROOT, "#%06X", value); }

    /**
     * Each call builds a new instance here, where Minecraft returns a cached color per format,
     * though equality by value still holds.
     */
    @Nullable public static TextColor fromLegacyFormat(ChatFormatting f) {
        return f.isColor() && f.getColor() != null ? new TextColor(f.getColor(), f.getName()) : null;
    }

    public static TextColor fromRgb(int rgb) { return new TextColor(rgb); }

    @Override public boolean equals(Object o) { return this == o || o instanceof TextColor t && t.value == value; }
    @Override public int hashCode() { return Integer.hashCode(value); }
    @Override public String toString() { return serialize(); }
}
