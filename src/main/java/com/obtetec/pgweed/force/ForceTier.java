package com.obtetec.pgweed.force;

import java.util.Locale;

/** Force sensitivity tiers. */
public enum ForceTier {
    NONE("none"),
    LIMITED("limited"),
    UNLIMITED("unlimited");

    /** Lower-case name of the tier */
    public final String id;

    ForceTier(String id) {
        this.id = id;
    }

    /**
    * Maps a tier name back to its enum constant.
    *
    * @param s the tier name, case-insensitive
    * @return the matching tier, or NONE for anything unknown
    */
    public static ForceTier byId(String s) {
        // Null and unrecognised names both resolve to NONE. Locale.ROOT keeps lower-casing
        // independent of the default locale.
        String lower = s == null ? "" : s.toLowerCase(Locale.ROOT);
        for (ForceTier t : values()) if (t.id.equals(lower)) return t;
        return NONE;
    }
}
