// Stand-in for Brigadier, not the real library: plain behaviour.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;

public class Suggestion {
    private final StringRange range;
    private final String text;

    /**
     * This stub has no tooltip, so equality and hashing use only range and text; Brigadier's
     * Suggestion also carries a tooltip.
     */
    public Suggestion(StringRange range, String text) {
        this.range = range;
        this.text = text;
    }

    public StringRange getRange() { return range; }
    public String getText() { return text; }

    public Suggestion expand(String command, StringRange range) {
        if (range.equals(this.range)) return this;
        StringBuilder result = new StringBuilder();
        if (range.getStart() < this.range.getStart()) result.append(command, range.getStart(), this.range.getStart());
        result.append(text);
        if (range.getEnd() > this.range.getEnd()) result.append(command, this.range.getEnd(), range.getEnd());
        return new Suggestion(range, result.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Suggestion s && s.range.equals(range) && s.text.equals(text);
    }

    @Override
    public int hashCode() { return range.hashCode() * 31 + text.hashCode(); }

    @Override
    public String toString() { return "Suggestion{range=" + range + ", text='" + text + "'}"; }
}
