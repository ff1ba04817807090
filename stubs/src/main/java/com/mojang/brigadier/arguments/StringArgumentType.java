// Stand-in for Brigadier, not the real library: plain behaviour.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType implements ArgumentType<String> {
    private final boolean greedy;

    private StringArgumentType(boolean greedy) {
        this.greedy = greedy;
    }

    public static StringArgumentType word() { return new StringArgumentType(false); }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(StringReader reader) {
        if (!greedy) return reader.readUnquotedString();
        String text = reader.getRemaining();
        reader.setCursor(reader.getTotalLength());
        return text;
    }
}
