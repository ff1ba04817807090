// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import org.jetbrains.annotations.Nullable;

public class TranslatableContents implements ComponentContents {
    public static final Object[] NO_ARGS = new Object[0];
    private static final Pattern FORMAT_PATTERN = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");

    private final String key;
    @Nullable private final String fallback;
    private final Object[] args;

    public TranslatableContents(String key, @Nullable String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public String getKey() { return key; }

    /**
     * The text is looked up and flattened to a string on every call, unlike Minecraft, which
     * caches the decomposed parts per language and keeps the styles of argument components.
     */
    @Override public String standInText() {
        Language lang = Language.getInstance();
        String format = fallback != null ? lang.getOrDefault(key, fallback) : lang.getOrDefault(key);
        try {
            return decompose(format);
        } catch (IllegalArgumentException e) {
            return format;
        }
    }

    private String decompose(String format) {
        StringBuilder out = new StringBuilder();
        Matcher m = FORMAT_PATTERN.matcher(format);
        int pos = 0, next = 0;
        while (m.find(pos)) {
            out.append(format, pos, m.start());
            String conv = m.group(2);
            String whole = format.substring(m.start(), m.end());
            if ("%".equals(conv) && "%%".equals(whole)) {
                out.append('%');
            } else if ("s".equals(conv)) {
                String idx = m.group(1);
                int i = idx != null ? Integer.parseInt(idx) - 1 : next++;
                out.append(argText(i));
            } else {
                throw new IllegalArgumentException("Unsupported format: '" + whole + "'");
            }
            pos = m.end();
        }
        out.append(format.substring(pos));
        return out.toString();
    }

    private String argText(int i) {
        if (i < 0 || i >= args.length) throw new IllegalArgumentException("Index out of range: " + i);
        Object a = args[i];
        if (a instanceof Component c) return c.getString();
        return a == null ? "null" : a.toString();
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof TranslatableContents t && key.equals(t.key) && Objects.equals(fallback, t.fallback) && Arrays.equals(args, t.args);
    }

    @Override public int hashCode() { return 31 * (31 * key.hashCode() + Objects.hashCode(fallback)) + Arrays.hashCode(args); }

    @Override public String toString() {
        return "translation{key='" + key + "'" + (fallback != null ? ", fallback='" + fallback + "'" : "") + ", args=" + Arrays.toString(args) + "}";
    }
}
