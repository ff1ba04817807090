// Stand-in for DataFixerUpper, not the real library: plain behaviour.
package com.mojang.serialization;

/** How settled a registry entry or value is; only carried along in the stand-in. */
public class Lifecycle {
    private static final Lifecycle STABLE = new Lifecycle("stable");
    private static final Lifecycle EXPERIMENTAL = new Lifecycle("experimental");

    private final String name;

    private Lifecycle(String name) {
        this.name = name;
    }

    public static Lifecycle stable() {
        return STABLE;
    }

    public static Lifecycle experimental() {
        return EXPERIMENTAL;
    }

    public static Lifecycle deprecated(int since) {
        return new Lifecycle("deprecated(" + since + ")");
    }

    public Lifecycle add(Lifecycle other) {
        if (this == EXPERIMENTAL || other == EXPERIMENTAL) return EXPERIMENTAL;
        return this == STABLE ? other : this;
    }

    @Override
    public String toString() {
        return name;
    }
}
