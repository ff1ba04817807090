package com.obtetec.pgweed.force;

import java.util.Locale;

/** Colour family for each side of the Force. */
public enum ForceSide {
    LIGHT("light", 0x5CC8FF, 0xD8F4FF),   // light blue
    DARK("dark", 0xFF2A3A, 0xFFC2C8),     // red
    GREY("grey", 0xB98CFF, 0xEADCFF);     // lavender

    /** Lower-case name of the side */
    public final String id;
    /** Colour used for particles and borders */
    public final int colour;
    /** Colour used for the bright core or highlight */
    public final int core;

    ForceSide(String id, int colour, int core) {
        this.id = id;
        this.colour = colour;
        this.core = core;
    }

    /**
    * Resolves a side from its lower-case name.
    * @param s the side name (case-insensitive)
    * @return the matching side, or LIGHT if unknown
    */
    public static ForceSide byId(String s) {
        // Null is handled like any unknown name and gives LIGHT rather than throwing. Locale.ROOT
        // keeps lower-casing independent of the server's default locale.
        String lower = s == null ? "" : s.toLowerCase(Locale.ROOT);
        for (ForceSide side : values()) if (side.id.equals(lower)) return side;
        return LIGHT;
    }

    /**
    * Resolves a side from its ordinal.
    * @param i the index into values()
    * @return the matching side, or LIGHT if out of range
    */
    public static ForceSide byOrdinal(int i) {
        ForceSide[] v = values();
        // Negative or too-large ordinals fall back to LIGHT, so a bad stored index never throws.
        return i < 0 || i >= v.length ? LIGHT : v[i];
    }
}
